/*
 * Produces FlightsPreferences by feeding a SharedPreferences and a Gson into
 * CoreModule.provideFlightsPreferences. Each get() reads both providers, then defers to the static
 * provide(), which components can also call directly with inputs already resolved.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FlightsCachePrefsFactory implements Factory<FlightsPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public FlightsCachePrefsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FlightsPreferences get() {
    return provide(preferencesProvider.get(), gsonProvider.get());
  }

  /**
   * Builds a new factory per call; the providers are only stored, not resolved, until get() runs.
   */
  public static FlightsCachePrefsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new FlightsCachePrefsFactory(preferencesProvider, gsonProvider);
  }

  /**
   * Arguments go to the module in the same preferences-then-gson order; a null module result
   * raises NullPointerException.
   */
  public static FlightsPreferences provide(SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFlightsPreferences(preferences, gson));
  }
}
