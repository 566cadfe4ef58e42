/*
 * Dagger factory for AnalyticsTrackerImpl with no dependencies: create() returns one shared
 * factory, while get() and provide() construct a new tracker on every call.
 */
package com.welvono.sdk.internal.analytics;

public final class AnalyticsFactory implements dagger.internal.Factory<AnalyticsTrackerImpl> {
  @Override
  public AnalyticsTrackerImpl get() {
    return provide();
  }

  public static AnalyticsFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AnalyticsTrackerImpl provide() {
    return new AnalyticsTrackerImpl();
  }

  private static final class SingletonHolder {
    private static final AnalyticsFactory INSTANCE = new AnalyticsFactory();
  }
}
