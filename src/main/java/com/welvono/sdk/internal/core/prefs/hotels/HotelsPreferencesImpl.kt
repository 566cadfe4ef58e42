/*
 * Stores hotel search data in one SharedPreferences. The outdated flag is kept as a boolean, while
 * dates, badges, the location and the locations are kept as Gson JSON strings. The location is
 * also mirrored in a StateFlow that setLocation and clear update after changing prefs. read()
 * returns null for a missing key, and logs and returns null when parsing fails.
 */
package com.welvono.sdk.internal.core.prefs.hotels

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.badges.HotelBadgeDTO
import com.welvono.sdk.internal.domain.hotels.locations.ParcelableLocation
import com.welvono.sdk.internal.domain.hotels.locations.ParcelableLocationDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger

internal class HotelsPreferencesImpl(
    private val hotelsPrefs: SharedPreferences,
    private val gson: Gson,
) : HotelsPreferences {

    override fun getLocationFlow(): StateFlow<ParcelableLocation?> = locationFlow_.asStateFlow()

    override fun isSearchResultsOutdated(): Boolean = hotelsPrefs.getBoolean(searchResultsOutdatedKey, false)

    override fun setSearchResultsOutdated(outdated: Boolean) =
        hotelsPrefs.edit().putBoolean(searchResultsOutdatedKey, outdated).apply()

    override fun getHotelDates(): SelectedDates.HotelDates? = read(hotelDatesKey, SelectedDates.HotelDates::class.java)

    override fun setHotelDates(hotelDates: SelectedDates.HotelDates?) = write(hotelDatesKey, hotelDates)

    /**
     * The TypeToken lets Gson build HotelBadgeDTO elements rather than generic maps. An absent key
     * gives an empty list.
     */
    override fun getBadges(): List<HotelBadgeDTO> =
        hotelsPrefs.getString(badgesKey, null)?.let {
            gson.fromJson<List<HotelBadgeDTO>>(it, object : TypeToken<List<HotelBadgeDTO>>() {}.type)!!
        } ?: emptyList()

    override fun setBadges(badges: List<HotelBadgeDTO>) = write(badgesKey, badges)

    override fun getLocation(): ParcelableLocation? = read(locationKey, ParcelableLocation::class.java)

    override fun setLocation(location: ParcelableLocation?) {
        // The flow is updated after the prefs edit, so a collector that then calls getLocation
        // sees the same value.
        write(locationKey, location)
        locationFlow_.value = location
    }

    override fun getParcelableLocations(): List<ParcelableLocationDTO> =
        hotelsPrefs.getString(parcelableLocationsKey, null)?.let {
            gson.fromJson<List<ParcelableLocationDTO>>(it, object : TypeToken<List<ParcelableLocationDTO>>() {}.type)!!
        } ?: emptyList()

    override fun setParcelableLocations(value: List<ParcelableLocationDTO>) = write(parcelableLocationsKey, value)

    override fun clear() {
        // Clears every key in this SharedPreferences, not only the ones named below, then resets
        // the location flow to null to match.
        hotelsPrefs.edit().clear().apply()
        locationFlow_.value = null
    }

    private fun <T> read(key: String, type: Class<T>): T? =
        try {
            gson.fromJson(hotelsPrefs.getString(key, null), type)
        } catch (e: Exception) {
            Logger.log("Error getting $key from prefs $e")
            null
        }

    /**
     * A null value is stored as a null string, which SharedPreferences treats as removing the key,
     * so read() later returns null.
     */
    private fun write(key: String, value: Any?) =
        hotelsPrefs.edit().putString(key, value?.let { gson.toJson(it) }).apply()

    /**
     * Initialised during construction from the stored location. read() can run here because
     * hotelsPrefs and gson are constructor properties that are already set.
     */
    private val locationFlow_ = MutableStateFlow(getLocation())

    private companion object {
        const val locationKey = "location"
        const val hotelDatesKey = "hotel_dates"
        const val badgesKey = "badges"
        const val parcelableLocationsKey = "parcelable_locations"
        const val searchResultsOutdatedKey = "search_results_outdated"
    }
}
