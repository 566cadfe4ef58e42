package com.welvono.sdk.internal.analytics

/**
 * An analytics event: its name and parameters.
 */
abstract class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?>? = null,
)
