package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import v3.a_2;

/**
 * Supplies the SharedPreferences that CoreModule.provideCommonSharedPreferences builds from a
 * Context.
 */
public final class CommonSharedPrefsFactory implements Factory<SharedPreferences> {
  private final a_2<Context> contextProvider;

  public CommonSharedPrefsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is read on every get() rather than stored, so this factory holds no reference to
    // it.
    return provide(contextProvider.get());
  }

  public static CommonSharedPrefsFactory create(a_2<Context> contextProvider) {
    return new CommonSharedPrefsFactory(contextProvider);
  }

  /**
   * Static form used when the Context is already at hand; the result passes through
   * Preconditions.e.
   */
  public static SharedPreferences provide(Context context) {
    return Preconditions.e(CoreModule.INSTANCE.provideCommonSharedPreferences(context));
  }
}
