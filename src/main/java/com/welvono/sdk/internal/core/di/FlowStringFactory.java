package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.v_2;
import v3.a_2;

/**
 * Provides the language flow that CoreModule.provideLanguageFlow builds from a Context.
 */
public final class FlowStringFactory implements Factory<v_2<String>> {
  private final a_2<Context> contextProvider;

  public FlowStringFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public v_2<String> get() {
    // Reads the Context on each call, so every get() asks the module again.
    return provide(contextProvider.get());
  }

  public static FlowStringFactory create(a_2<Context> contextProvider) {
    return new FlowStringFactory(contextProvider);
  }

  public static v_2<String> provide(Context context) {
    return Preconditions.e(CoreModule.INSTANCE.provideLanguageFlow(context));
  }
}
