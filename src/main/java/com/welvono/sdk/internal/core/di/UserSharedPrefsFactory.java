package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import v3.a_2;

/**
 * Supplies the SharedPreferences from CoreModule.provideHotelsSharedPreferences.
 */
public final class UserSharedPrefsFactory implements Factory<SharedPreferences> {
  private final a_2<Context> contextProvider;

  public UserSharedPrefsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched per call and not kept as a field.
    return provide(contextProvider.get());
  }

  public static UserSharedPrefsFactory create(a_2<Context> contextProvider) {
    return new UserSharedPrefsFactory(contextProvider);
  }

  /**
   * Static form for direct use with a Context; the result passes through Preconditions.e.
   */
  public static SharedPreferences provide(Context context) {
    return Preconditions.e(CoreModule.INSTANCE.provideHotelsSharedPreferences(context));
  }
}
