package com.welvono.sdk.internal.analytics.di;

import com.welvono.sdk.internal.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for AnalyticsTracker with no inputs; every call goes through AnalyticsModule.INSTANCE.
 */
public final class AnalyticsModuleFactory implements Factory<AnalyticsTracker> {
  @Override
  public AnalyticsTracker get() {
    return provide();
  }

  public static AnalyticsModuleFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Static so generated components can call the module directly without building a factory object;
   * the result is wrapped by Preconditions.checkNotNullFromProvides before returning.
   */
  public static AnalyticsTracker provide() {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsTracker());
  }

  /**
   * Lazily created shared instance; the factory has no state, so one copy serves every caller.
   */
  private static final class SingletonHolder {
    private static final AnalyticsModuleFactory INSTANCE = new AnalyticsModuleFactory();
  }
}
