package com.welvono.sdk.config

import android.content.Context
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.utils.InitialCurrencies
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.ui.utils.toCurrencyDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Builds the SDK's component for the application and takes what TravelSdk needs from it; a user
 * who has chosen no currency yet gets US dollars.
 */
class TravelSdkInitializer(context: Context) {

    lateinit var analytics: AnalyticsTracker

    init {
        // Uses the application context, so no Activity is held. SupervisorJob keeps one failed
        // child from cancelling the rest of the scope's work.
        TravelSdkComponent.init(context.applicationContext, CoroutineScope(SupervisorJob() + Dispatchers.Main))
            .apply {
                // Runs only while nothing is saved, so a currency the user chose survives
                // restarts.
                if (commonPrefs.selectedCurrency == null) commonPrefs.selectedCurrency = InitialCurrencies.USD.toCurrencyDTO(context)
            }
            .initialize(this)
    }
}
