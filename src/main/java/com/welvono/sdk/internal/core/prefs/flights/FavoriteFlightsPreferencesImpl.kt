/*
 * Stores the favorite flights list as JSON in SharedPreferences through Gson and copies each write
 * into a state flow, so callers can read the list on demand or observe it change.
 */
package com.welvono.sdk.internal.core.prefs.flights

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class FavoriteFlightsPreferencesImpl(
    private val favoriteFlightsPrefs: SharedPreferences,
    private val gson: Gson,
) : FavoriteFlightsPreferences {

    override val favoriteFlightsFlow get() = favoriteFlightsFlow_.asStateFlow()
    override var favoriteFlights: List<TicketsInfo>
        get() = favoriteFlightsPrefs.getString(favoriteFlightsKey, null)?.let {
            gson.fromJson<List<TicketsInfo>>(it, object : TypeToken<List<TicketsInfo>>() {}.type)!!
        } ?: emptyList()
        set(value) {
            favoriteFlightsPrefs.edit().putString(favoriteFlightsKey, gson.toJson(value)).apply()
            favoriteFlightsFlow_.value = value
        }

    /**
     * Seeded at construction from the stored list; after that it changes only through this
     * instance's setter.
     */
    private val favoriteFlightsFlow_ = MutableStateFlow(favoriteFlights)

    private companion object {
        const val favoriteFlightsKey = "favorite_flights"
    }
}
