/*
 * Contract for persisting a list of hotel search requirements, with get and set methods plus a
 * state flow to observe it.
 */
package com.welvono.sdk.internal.core.prefs.hotels

import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import kotlinx.coroutines.flow.StateFlow

interface HotelSearchPreferences {
    fun getHotelSearchRequirements(): List<HotelSearchRequirements>
    fun setHotelSearchRequirements(value: List<HotelSearchRequirements>)
    val hotelSearchRequirementsFlow: StateFlow<List<HotelSearchRequirements>>
}
