/*
 * Declares the analytics operations the SDK uses, plus access to an AppsFlyer instance.
 */
package com.welvono.sdk.internal.analytics

import com.appsflyer.AppsFlyerLib

interface AnalyticsTracker {
    val appsFlyer: AppsFlyerLib

    fun trackEvent(event: AnalyticsEvent)

    fun setUserId(userId: String?)
    
    fun setUserProperty(key: String, value: String?)

    fun setUserProperties(props: Map<String, String>)
}
