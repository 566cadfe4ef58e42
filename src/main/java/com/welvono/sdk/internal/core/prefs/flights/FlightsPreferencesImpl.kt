/*
 * Persists the last flight search in one SharedPreferences file, encoding objects and lists as
 * JSON with Gson and primitives as native values. Each getter reads the file on every access. Each
 * setter writes through apply, so the in-memory value changes at once and the disk write happens
 * later. Only the update-results flag is mirrored into a state flow, which is seeded at
 * construction and updated by its setter. clearLastSearched resets the locations and airport lists
 * but leaves the dates, the flag and the trigger time in place.
 */
package com.welvono.sdk.internal.core.prefs.flights

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import logging.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class FlightsPreferencesImpl(
    private val flightsPrefs: SharedPreferences,
    private val gson: Gson,
) : FlightsPreferences {


    /**
     * Reads Long.MAX_VALUE when never written, a value that no real timestamp exceeds.
     */
    override var resultsOutdatedTriggerTime: Long
        get() = flightsPrefs.getLong(resultsOutdatedTriggerTimeKey, Long.MAX_VALUE)
        set(value) = flightsPrefs.edit().putLong(resultsOutdatedTriggerTimeKey, value).apply()

    override fun getUpdateSearchResultsFlow(): StateFlow<Boolean> = this.updateSearchResultsStateFlow

    /**
     * A missing key yields an empty list. The TypeToken keeps the element type, so Gson builds
     * AirportDTO objects rather than generic maps.
     */
    override var lastSearchedArriveAirports: List<AirportDTO>
        get() = flightsPrefs.getString(lastSearchedArriveAirportsKey, null)?.let {
            gson.fromJson<List<AirportDTO>>(it, object : TypeToken<List<AirportDTO>>() {}.type)!!
        } ?: emptyList()
        set(value) = flightsPrefs.edit().putString(lastSearchedArriveAirportsKey, gson.toJson(value)).apply()

    override var lastSearchedDepartAirports: List<AirportDTO>
        get() = flightsPrefs.getString(lastSearchedDepartAirportsKey, null)?.let {
            gson.fromJson<List<AirportDTO>>(it, object : TypeToken<List<AirportDTO>>() {}.type)!!
        } ?: emptyList()
        set(value) = flightsPrefs.edit().putString(lastSearchedDepartAirportsKey, gson.toJson(value)).apply()

    override var lastSearchedArrival: LocationInfo?
        get() {
            // Gson returns null for a null string, so a missing key gives null. Malformed JSON is
            // logged and also gives null instead of throwing.
            return try {
                gson.fromJson(
                    flightsPrefs.getString(lastSearchedArrivalKey, null),
                    LocationInfo::class.java
                )
            } catch (e: Exception) {
                Logger.log("Error getting last searched arrival from prefs $e")
                null
            }
        }
        set(value) = flightsPrefs.edit().putString(lastSearchedArrivalKey, value?.let {gson.toJson(it) }).apply()

    override var updateSearchResults: Boolean
        get() = flightsPrefs.getBoolean(updateSearchResultsKey, false)
        set(value) {
            flightsPrefs.edit().putBoolean(updateSearchResultsKey, value).apply()
            updateSearchResultsFlow_.value = value
        }

    override fun clearLastSearched() {
        // Removes all four keys through one editor, so they are applied together as a single
        // batch.
        flightsPrefs.edit()
            .remove(lastSearchedDepartureKey)
            .remove(lastSearchedArrivalKey)
            .remove(lastSearchedDepartAirportsKey)
            .remove(lastSearchedArriveAirportsKey)
            .apply()
    }

    override var lastSearchedDeparture: LocationInfo?
        get() {
            return try {
                gson.fromJson(
                    flightsPrefs.getString(lastSearchedDepartureKey, null),
                    LocationInfo::class.java
                )
            } catch (e: Exception) {
                Logger.log("Error getting last searched departure from prefs $e")
                null
            }
        }
        set(value) = flightsPrefs.edit().putString(lastSearchedDepartureKey, value?.let {gson.toJson(it) }).apply()

    override var lastSearchedFlightDates: SelectedDates.FlightDates?
        get() {
            return try {
                gson.fromJson(
                    flightsPrefs.getString(lastSearchedFlightDatesKey, null),
                    SelectedDates.FlightDates::class.java
                )
            } catch (e: Exception) {
                Logger.log("Error getting last searched flight dates prefs $e")
                null
            }
        }
        set(value) = flightsPrefs.edit().putString(lastSearchedFlightDatesKey, value?.let {gson.toJson(it) }).apply()

    /**
     * Initialized after the properties above from the stored flag, so the flow starts with
     * whatever the file held at construction.
     */
    private val updateSearchResultsFlow_ = MutableStateFlow(updateSearchResults)
    private val updateSearchResultsStateFlow: StateFlow<Boolean> = updateSearchResultsFlow_.asStateFlow()

    private companion object {
        const val lastSearchedDepartureKey = "last_searched_departure"
        const val lastSearchedArrivalKey = "last_searched_arrival"
        const val lastSearchedFlightDatesKey = "last_searched_flight_dates"
        // Saved data lives under these exact strings, and renaming any key leaves previously saved
        // values unreachable.
        const val lastSearchedDepartAirportsKey = "last_searched_depart__airports"
        const val lastSearchedArriveAirportsKey = "last_searched_arrive__airports"
        const val updateSearchResultsKey = "update_search_results_key"
        const val resultsOutdatedTriggerTimeKey = "results_outdated_trigger_time_key"
    }
}
