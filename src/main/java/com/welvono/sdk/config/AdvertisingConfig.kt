/*
 * Holds an API key plus interstitial and banner placement names for the air-ticket and hotel
 * screens, each with a default.
 */
package com.welvono.sdk.config

data class AdvertisingConfig(
    val appodealApiKey: String = "",
    val airTicketPlacementInterstitial: String = "",
    val airTicketPlacementBanner: String = "",
    val hotelsPlacementInterstitial: String = "",
    val hotelsPlacementBanner: String = ""
)
