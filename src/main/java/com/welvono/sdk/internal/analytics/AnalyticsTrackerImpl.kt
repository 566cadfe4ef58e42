/*
 * Sends events and user properties to Firebase Analytics and the user id to Firebase Analytics and
 * Crashlytics. It exposes the AppsFlyer singleton but does not call it itself. Event names, event
 * parameter keys, and user property keys and values pass through sanitizeKey, which turns dots and
 * spaces into underscores.
 */
package com.welvono.sdk.internal.analytics

import bundles.toParams
import com.appsflyer.AppsFlyerLib
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.log

import kotlin.text.Regex

internal class AnalyticsTrackerImpl : AnalyticsTracker {

    private val firebaseAnalytics = Firebase.analytics
    override val appsFlyer: AppsFlyerLib = AppsFlyerLib.getInstance()

    override fun setUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
        FirebaseCrashlytics.getInstance().setUserId(
            userId ?: ""
        )
    }

    override fun setUserProperties(props: Map<String, String>) {
        props.forEach { setUserProperty(it.key, it.value) }
    }

    override fun setUserProperty(key: String, value: String?) {
        // A null value is skipped rather than sent, so a property set earlier keeps its value.
        value?.let {
            firebaseAnalytics.setUserProperty(key.sanitizeKey(), value.sanitizeKey())
        }
    }

    override fun trackEvent(event: AnalyticsEvent) {
        with(firebaseAnalytics) {
            logEvent(
                event.name.sanitizeKey(),
                event.params?.mapKeys { (k, _) -> k.sanitizeKey() }
                    .toParams()
            )
            // The log line shows the original, unsanitized name and params.
            log("Analytics trackEvent ${event.name} ${event.params}")
        }
    }

    private fun String.sanitizeKey(): String {
        val regex = Regex("[. ]")
        return replace(regex, "_")
    }
}
