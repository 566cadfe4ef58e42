/*
 * Contract for a persisted favorite-flights list that can be read directly or observed as a state
 * flow.
 */
package com.welvono.sdk.internal.core.prefs.flights

import com.welvono.sdk.internal.domain.flights.TicketsInfo
import kotlinx.coroutines.flow.StateFlow

interface FavoriteFlightsPreferences {
    var favoriteFlights: List<TicketsInfo>
    val favoriteFlightsFlow: StateFlow<List<TicketsInfo>>
}
