/*
 * Dagger factory for the Gson from CoreModule.provideGson, with no inputs; create() returns a
 * single holder-class instance initialized on first use.
 */
package com.welvono.sdk.internal.core.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provide();
  }

  public static GsonFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static Gson provide() {
    // A null Gson from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideGson());
  }

  private static final class SingletonHolder {
    private static final GsonFactory INSTANCE = new GsonFactory();
  }
}
