/*
 * Stateless Dagger factory; create() hands back one shared instance held in a holder class that
 * the JVM initializes on first use.
 */
package com.welvono.sdk.internal.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the String returned by CoreModule.provideSdkVersion and takes no inputs.
 */
public final class ConfigStringFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfigStringFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provide() {
    // A null version from CoreModule makes checkNotNullFromProvides throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideSdkVersion());
  }

  private static final class SingletonHolder {
    private static final ConfigStringFactory INSTANCE = new ConfigStringFactory();
  }
}
