/*
 * Immutable set of options the SDK reads for appearance, feature toggles, feedback, advertising
 * and analytics keys; only marker and apiKey have no default, so every other field may be omitted.
 */
package com.welvono.sdk.config

/**
 * TravelSdk skips AppsFlyer startup when appsflyerDevKey is left at its empty default.
 */
data class SdkConfig(
   val icons: IconsType = IconsType.FILLED,
   val cornerType: CornerType = CornerType.DEFAULT,
   val marker: Int,
   val apiKey: String,
   val clientDeviceHost: String = "",
   val flightsFavoritesEnabled: Boolean = false,
   val hotelsFavoritesEnabled: Boolean = false,
   val flightsPriceSettingsEnabled: Boolean = false,
   val hotelsPriceSettingsEnabled: Boolean = false,
   val reviewRequestFrequency: Int = 0,
   val enabledInfoItems: Set<EnabledInfoItems> = setOf(),
   val appId: String = "",
   val appVersion: String = "",
   val email: String = "",
   val feedbackTheme: String = "",
   val advertising: AdvertisingConfig = AdvertisingConfig(),
   val sharingLink: String = "",
   val handlingLink: String = "",
   val appsflyerDevKey: String = "",
)
