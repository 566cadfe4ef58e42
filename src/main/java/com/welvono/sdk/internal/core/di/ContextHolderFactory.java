package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import v3.a_2;

/**
 * Provides the resource object that CoreModule.provideResourceProvider builds from a Context.
 */
public final class ContextHolderFactory implements Factory<d.a_2> {
  private final a_2<Context> contextProvider;

  public ContextHolderFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public d.a_2 get() {
    // The Context is read per call and not retained by this factory.
    return provide(contextProvider.get());
  }

  public static ContextHolderFactory create(a_2<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }

  public static d.a_2 provide(Context context) {
    return Preconditions.e(CoreModule.INSTANCE.provideResourceProvider(context));
  }
}
