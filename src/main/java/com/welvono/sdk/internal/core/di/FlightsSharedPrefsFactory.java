/*
 * Resolves a Context and returns the SharedPreferences from
 * CoreModule.provideFavoriteFlightsSharedPreferences, as the Dagger factory for that binding.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlightsSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public FlightsSharedPrefsFactory(Provider<Context> contextProvider) {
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
  public static FlightsSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new FlightsSharedPrefsFactory(contextProvider);
  }

  /**
   * Static form for callers that already hold a Context; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static SharedPreferences provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFavoriteFlightsSharedPreferences(context));
  }
}
