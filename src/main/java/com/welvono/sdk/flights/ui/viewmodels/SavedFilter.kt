/*
 * Holds one snapshot of search-result sort and filter choices, with each criterion unset when it
 * holds its default: BEST sort, an empty list or null. Being a data class, it compares by value
 * and can be changed with copy. isDefault checks every field against these defaults, so callers
 * can tell whether any choice is active.
 */
package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.flights.utils.SearchResultsSorting

data class SavedFilter(
    val selectedSort: SearchResultsSorting = SearchResultsSorting.BEST,
    val selectedAgents: List<String> = emptyList(),
    val selectedAirlines: List<String> = emptyList(),
    val groupedCarriers: List<String> = emptyList(),
    val selectedAlliances: List<String> = emptyList(),
    val transfersWithoutAirportChange: Boolean? = null,
    val withoutNightTransfers: Boolean? = null,
    val withMaxOneLayover: Boolean? = null,
    val baggage: BaggageOptions? = null,
    val transferCount: Int? = null,
    val transferDuration: Float? = null,
    val transferAirports: List<String> = emptyList(),
    val toAirportsDeparture: List<String> = emptyList(),
    val toAirportsArrival: List<String> = emptyList(),
    val toDeparture: List<Float>? = null,
    val toArrival: List<Float>? = null,
    val toFlightDuration: Float? = null,
    val backAirportsDeparture: List<String> = emptyList(),
    val backAirportsArrival: List<String> = emptyList(),
    val backDeparture: List<Float>? = null,
    val backArrival: List<Float>? = null,
    val backFlightDuration: Float? = null,
    val minPrice: Double? = null,
) {
    /**
     * Returns true only when every field equals its constructor default, so SavedFilter() gives
     * true. Each new field needs its own check added here, or changing it will not make the filter
     * count as non-default.
     */
    fun isDefault(): Boolean {
        // The nullable float lists must be null, not merely empty, so SavedFilter(toDeparture =
        // emptyList()) gives false. A non-BEST sort with no filters also gives false.
        return selectedSort == SearchResultsSorting.BEST &&
                selectedAgents.isEmpty() &&
                selectedAirlines.isEmpty() &&
                groupedCarriers.isEmpty() &&
                selectedAlliances.isEmpty() &&
                transfersWithoutAirportChange == null &&
                withoutNightTransfers == null &&
                withMaxOneLayover == null &&
                baggage == null &&
                transferCount == null &&
                transferDuration == null &&
                transferAirports.isEmpty() &&
                toAirportsDeparture.isEmpty() &&
                toAirportsArrival.isEmpty() &&
                toDeparture == null &&
                toArrival == null &&
                toFlightDuration == null &&
                backAirportsDeparture.isEmpty() &&
                backAirportsArrival.isEmpty() &&
                backDeparture == null &&
                backArrival == null &&
                backFlightDuration == null &&
                minPrice == null
    }
}
