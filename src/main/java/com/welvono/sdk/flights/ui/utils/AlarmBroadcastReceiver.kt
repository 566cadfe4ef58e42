/*
 * Flags flight search results for refresh when an alarm broadcast arrives, by setting
 * updateSearchResults in FlightsPreferences.
 */
package com.welvono.sdk.flights.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import javax.inject.Inject

internal class AlarmBroadcastReceiver : BroadcastReceiver() {

    @Inject
    lateinit var flightsPrefs: FlightsPreferences

    override fun onReceive(context: Context?, intent: Intent?) {
        // flightsPrefs is lateinit and set only by this call, so injection must come before the
        // write below.
        FlightsComponent.get().inject(this)
        flightsPrefs.updateSearchResults = true
    }
}
