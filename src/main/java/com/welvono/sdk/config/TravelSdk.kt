/*
 * Holds the SDK's single global configuration and uses it to start third-party services and
 * screens. init stores the config, builds the initializer, then starts Appodeal and AppsFlyer only
 * when their keys are non-empty. showScreen maps a Screen to a navigation graph and launches the
 * host activity with it. config throws until init or updateConfig has set a value.
 */
package com.welvono.sdk.config

import android.content.Context
import android.os.Bundle
import com.appodeal.ads.Appodeal
import com.appodeal.ads.utils.Log
import com.welvono.sdk.R
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.internal.analytics.AnalyticsTracker

object TravelSdk {

    private var _config: SdkConfig? = null
    /**
     * Fails fast with IllegalStateException rather than returning null, so any read before init or
     * updateConfig crashes.
     */
    val config: SdkConfig
        get() = _config ?: error("Init Sdk first!")

    private lateinit var travelSdkInitializer: TravelSdkInitializer

    private fun initAppodeal(context: Context, appodealApiKey: String) {
        if (appodealApiKey.isNotEmpty()) {
            Appodeal.setLogLevel(Log.LogLevel.none)
            Appodeal.muteVideosIfCallsMuted(true)
            // 71 is the bit mask of ad types to initialize and cache
            Appodeal.initialize(context, appodealApiKey, 71)
            Appodeal.setAutoCache(71, true)
        }
    }

    private fun initAppsFlyer(
        context: Context,
        appsflyerDevKey: String,
        analyticsTracker: AnalyticsTracker) {
        if (appsflyerDevKey.isNotEmpty()) {
            with(analyticsTracker.appsFlyer) {
                init(appsflyerDevKey, null, context)
                start(context)
            }
        }
    }

    fun init(context: Context, config: SdkConfig): TravelSdk {
        _config = config
        // Must run before initAppsFlyer, which reads the tracker from this initializer; the
        // lateinit field throws if it is read before it is set.
        travelSdkInitializer = TravelSdkInitializer(context)
        initAppodeal(context, config.advertising.appodealApiKey)
        initAppsFlyer(context, config.appsflyerDevKey, travelSdkInitializer.analytics)
        return this
    }

    /**
     * Only replaces the config; Appodeal and AppsFlyer keep the keys that were given to init.
     */
    fun updateConfig(config: SdkConfig): TravelSdk {
        this._config = config
        return this
    }

    /**
     *  Launches [screen] with an optional [bundle] of arguments
     */
    fun showScreen(
        context: Context,
        screen: Screen,
        bundle: Bundle? = null) {

        val route = when (screen) {
            Screen.FLIGHTS -> R.navigation.ta_flights
            Screen.HOTELS -> R.navigation.ta_hotels
            Screen.INFO -> R.navigation.ta_info
        }

        context.startActivity(TravelSdkActivity.createIntent(context, route, bundle))

    }

    enum class Screen {
        FLIGHTS, HOTELS, INFO
    }
}
