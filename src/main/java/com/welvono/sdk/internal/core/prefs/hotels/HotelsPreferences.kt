/*
 * Contract for hotel search state: a selected location with an observable flow, hotel dates,
 * badges, saved parcelable locations and an outdated-results flag, each with a getter and a
 * setter.
 */
package com.welvono.sdk.internal.core.prefs.hotels

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.badges.HotelBadgeDTO
import com.welvono.sdk.internal.domain.hotels.locations.ParcelableLocation
import com.welvono.sdk.internal.domain.hotels.locations.ParcelableLocationDTO
import kotlinx.coroutines.flow.StateFlow

interface HotelsPreferences {

    fun getLocationFlow(): StateFlow<ParcelableLocation?>

    fun isSearchResultsOutdated(): Boolean

    fun getHotelDates(): SelectedDates.HotelDates?

    fun getBadges(): List<HotelBadgeDTO>

    fun getLocation(): ParcelableLocation?

    fun getParcelableLocations(): List<ParcelableLocationDTO>

    fun setBadges(badges: List<HotelBadgeDTO>)

    /**
     * Sets the flag that isSearchResultsOutdated reads back.
     */
    fun setSearchResultsOutdated(outdated: Boolean)

    fun clear()

    fun setParcelableLocations(value: List<ParcelableLocationDTO>)

    /**
     * Accepts null, so callers can unset the location.
     */
    fun setLocation(location: ParcelableLocation?)

    fun setHotelDates(hotelDates: SelectedDates.HotelDates?)
}
