/*
 * Starts the host application. On creation it initializes Firebase and then gives the travel SDK
 * its configuration, built from the constants in the companion object.
 */
package com.welvono

import android.app.Application
import com.google.firebase.FirebaseApp
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk

/**
 * The host app: starts Firebase from its google-services strings, then the travel SDK.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Every EnabledInfoItems entry is passed, both favorites switches and both price-display
        // switches are on, and the email is not empty, so InfoFragment shows all its rows and
        // FavoritesFragment shows both tabs.
        TravelSdk.init(
            this,
            SdkConfig(
                marker = MARKER,
                apiKey = API_KEY,
                flightsFavoritesEnabled = true,
                hotelsFavoritesEnabled = true,
                flightsPriceSettingsEnabled = true,
                hotelsPriceSettingsEnabled = true,
                enabledInfoItems = EnabledInfoItems.entries.toSet(),
                appVersion = "1.0",
                email = "support@welvono.example",
                feedbackTheme = "Welvono feedback",
                sharingLink = SHARING_LINK,
            ),
        )
    }

    companion object {
        const val MARKER = 100500
        const val API_KEY = "welvono-local-token"
        const val SHARING_LINK = "https://welvono.example/flights"
    }
}
