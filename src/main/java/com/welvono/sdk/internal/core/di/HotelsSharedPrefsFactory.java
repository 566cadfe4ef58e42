package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import v3.a_2;

/**
 * Supplies the SharedPreferences from CoreModule.provideFavoriteHotelsSharedPreferences.
 */
public final class HotelsSharedPrefsFactory implements Factory<SharedPreferences> {
  private final a_2<Context> contextProvider;

  public HotelsSharedPrefsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched per call and not retained by this factory.
    return provide(contextProvider.get());
  }

  public static HotelsSharedPrefsFactory create(a_2<Context> contextProvider) {
    return new HotelsSharedPrefsFactory(contextProvider);
  }

  /**
   * Static form for direct use with a Context already at hand; the result passes through
   * Preconditions.e.
   */
  public static SharedPreferences provide(Context context) {
    return Preconditions.e(CoreModule.INSTANCE.provideFavoriteHotelsSharedPreferences(context));
  }
}
