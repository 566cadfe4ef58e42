/*
 * Builds CommonPreferences for Dagger by passing a SharedPreferences and a Gson to
 * CoreModule.provideCommonPreferences. get() pulls both inputs from the stored providers on each
 * call, so whether instances repeat is up to those providers; the static provide() takes the
 * inputs already resolved.
 */
package com.welvono.sdk.internal.core.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonPrefsFactory implements Factory<CommonPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public CommonPrefsFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CommonPreferences get() {
    return provide(preferencesProvider.get(), gsonProvider.get());
  }

  public static CommonPrefsFactory create(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new CommonPrefsFactory(preferencesProvider, gsonProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
   */
  public static CommonPreferences provide(SharedPreferences preferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCommonPreferences(preferences, gson));
  }
}
