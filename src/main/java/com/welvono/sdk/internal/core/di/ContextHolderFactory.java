/*
 * Wraps CoreModule.resourceProvider as a Dagger factory: get() takes a Context from the stored
 * provider and passes it through provide(), which rejects a null result with NullPointerException.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import component.ContextComponent;
import javax.inject.Provider;

/**
 * Provides the resource object that CoreModule.resourceProvider builds from a Context.
 */
public final class ContextHolderFactory implements Factory<ContextComponent> {
  /**
   * Queried on every get(), so each call sees whatever Context the provider returns at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  public ContextHolderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextComponent get() {
    return provide(contextProvider.get());
  }

  public static ContextHolderFactory create(Provider<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }

  public static ContextComponent provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.resourceProvider(context));
  }
}
