/*
 * Produces HotelsPreferences by passing a SharedPreferences and a Gson to
 * CoreModule.provideHotelsPreferences. Each get() resolves both stored providers and delegates to
 * the static provide(), which can also be called directly when the inputs are already at hand.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotelsCachePrefsFactory implements Factory<HotelsPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public HotelsCachePrefsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HotelsPreferences get() {
    return provide(preferencesProvider.get(), gsonProvider.get());
  }

  /**
   * Returns a new factory per call; the providers stay unresolved until get() runs.
   */
  public static HotelsCachePrefsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new HotelsCachePrefsFactory(preferencesProvider, gsonProvider);
  }

  /**
   * Forwards preferences and gson in the same order to the module; a null result raises
   * NullPointerException.
   */
  public static HotelsPreferences provide(SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideHotelsPreferences(preferences, gson));
  }
}
