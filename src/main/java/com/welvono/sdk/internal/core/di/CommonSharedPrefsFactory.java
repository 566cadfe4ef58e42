/*
 * Supplies the SharedPreferences that CoreModule.provideCommonSharedPreferences builds from a
 * Context. get() asks the Context provider on every call and hands the result to provide(), so the
 * factory itself keeps no preferences object between calls.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public CommonSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provide(contextProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the no-input factories here that share one
   * instance.
   */
  public static CommonSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new CommonSharedPrefsFactory(contextProvider);
  }

  /**
   * Static form used when the Context is already at hand; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SharedPreferences provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCommonSharedPreferences(context));
  }
}
