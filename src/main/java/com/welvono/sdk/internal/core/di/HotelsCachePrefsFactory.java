package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import v3.a_2;

/**
 * Builds HotelsPreferences from SharedPreferences and Gson, both re-read from their providers on
 * every get().
 */
public final class HotelsCachePrefsFactory implements Factory<HotelsPreferences> {
  private final a_2<SharedPreferences> preferencesProvider;

  private final a_2<Gson> gsonProvider;

  public HotelsCachePrefsFactory(a_2<SharedPreferences> preferencesProvider,
      a_2<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HotelsPreferences get() {
    // Both providers are called on every get(), so reuse of the returned objects depends on their
    // scope.
    return provide(preferencesProvider.get(), gsonProvider.get());
  }

  public static HotelsCachePrefsFactory create(a_2<SharedPreferences> preferencesProvider,
      a_2<Gson> gsonProvider) {
    return new HotelsCachePrefsFactory(preferencesProvider, gsonProvider);
  }

  /**
   * Delegates to CoreModule.provideHotelsPreferences with the given store and Gson instance.
   */
  public static HotelsPreferences provide(SharedPreferences preferences, Gson gson) {
    return Preconditions.e(CoreModule.INSTANCE.provideHotelsPreferences(preferences, gson));
  }
}
