/*
 * Contract for the last flight search: departure, arrival, dates and both airport lists, plus a
 * refresh flag that can be observed as a flow, and a stored trigger time.
 */
package com.welvono.sdk.internal.core.prefs.flights

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo
import kotlinx.coroutines.flow.StateFlow

interface FlightsPreferences {

    fun getUpdateSearchResultsFlow(): StateFlow<Boolean>

    var lastSearchedDeparture: LocationInfo?
    var lastSearchedArrival: LocationInfo?
    var lastSearchedFlightDates: SelectedDates.FlightDates?
    var updateSearchResults: Boolean
    var lastSearchedDepartAirports: List<AirportDTO>
    var lastSearchedArriveAirports: List<AirportDTO>
    var resultsOutdatedTriggerTime: Long

    fun clearLastSearched()
}
