/*
 * Supplies HotelSearchPreferences by handing a SharedPreferences and a Gson to
 * CoreModule.provideFavoriteHotelsPreferences. Both inputs are resolved from providers on each
 * get(), preferences first and gson second; provide() takes them already resolved.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.hotels.HotelSearchPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HotelsPrefsFactory implements Factory<HotelSearchPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public HotelsPrefsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HotelSearchPreferences get() {
    return provide(preferencesProvider.get(), gsonProvider.get());
  }

  public static HotelsPrefsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new HotelsPrefsFactory(preferencesProvider, gsonProvider);
  }

  /**
   * Rejects a null module result with NullPointerException via checkNotNullFromProvides instead of
   * passing null on.
   */
  public static HotelSearchPreferences provide(SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideFavoriteHotelsPreferences(preferences, gson));
  }
}
