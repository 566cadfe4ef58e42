/*
 * Supplies the analytics tracker, creating a new AnalyticsTrackerImpl on every call to the
 * provider.
 */
package com.welvono.sdk.internal.analytics.di

import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.analytics.AnalyticsTrackerImpl

internal object AnalyticsModule {
    fun provideAnalyticsTracker(): AnalyticsTracker = AnalyticsTrackerImpl()
}
