/*
 * Resolves a Context and returns the SharedPreferences from
 * CoreModule.provideFavoriteHotelsSharedPreferences, as the Dagger factory for that binding.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotelsSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public HotelsSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Calls contextProvider.get() each time; the factory itself keeps no preferences object between
   * calls.
   */
  @Override
  public SharedPreferences get() {
    return provide(contextProvider.get());
  }

  /**
   * Each call returns a new factory around the given provider, which is not resolved until get().
   */
  public static HotelsSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new HotelsSharedPrefsFactory(contextProvider);
  }

  /**
   * Static form for direct use with a Context already at hand; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SharedPreferences provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFavoriteHotelsSharedPreferences(context));
  }
}
