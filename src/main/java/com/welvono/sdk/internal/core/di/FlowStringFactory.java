/*
 * Provides the MutableStateFlow<String> that CoreModule.provideLanguageFlow builds from a Context;
 * get() resolves the Context provider and passes it to provide().
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.MutableStateFlow;
import javax.inject.Provider;

public final class FlowStringFactory implements Factory<MutableStateFlow<String>> {
  private final Provider<Context> contextProvider;

  public FlowStringFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Whether callers share one flow depends on what the module returns; this factory keeps no flow
   * itself.
   */
  @Override
  public MutableStateFlow<String> get() {
    return provide(contextProvider.get());
  }

  public static FlowStringFactory create(Provider<Context> contextProvider) {
    return new FlowStringFactory(contextProvider);
  }

  public static MutableStateFlow<String> provide(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null instead
    // of a flow.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideLanguageFlow(context));
  }
}
