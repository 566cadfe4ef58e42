/*
 * Supplies FavoriteFlightsPreferences by handing a SharedPreferences and a Gson to
 * CoreModule.provideFavoriteFlightsPreferences. Both inputs come from providers resolved on each
 * get(), preferences first and gson second; provide() is the static entry point that takes them
 * already resolved.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlightsPrefsFactory implements Factory<FavoriteFlightsPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public FlightsPrefsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FavoriteFlightsPreferences get() {
    return provide(preferencesProvider.get(), gsonProvider.get());
  }

  public static FlightsPrefsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new FlightsPrefsFactory(preferencesProvider, gsonProvider);
  }

  /**
   * Rejects a null module result with NullPointerException via checkNotNullFromProvides rather
   * than returning null to the caller.
   */
  public static FavoriteFlightsPreferences provide(SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFavoriteFlightsPreferences(preferences, gson));
  }
}
