/*
 * Turns a Context into the SharedPreferences built by CoreModule.provideHotelsSharedPreferences.
 * get() resolves the Context provider and delegates to provide(); create() wraps a provider in a
 * new factory.
 */
package com.welvono.sdk.internal.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds only the Context provider, so the factory keeps no SharedPreferences between calls.
 */
public final class HotelsCacheSharedPrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public HotelsCacheSharedPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provide(contextProvider.get());
  }

  public static HotelsCacheSharedPrefsFactory create(Provider<Context> contextProvider) {
    return new HotelsCacheSharedPrefsFactory(contextProvider);
  }

  /**
   * Static form for direct use with a Context; the result passes through Preconditions.checkNotNullFromProvides.
   */
  public static SharedPreferences provide(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideHotelsSharedPreferences(context));
  }
}
