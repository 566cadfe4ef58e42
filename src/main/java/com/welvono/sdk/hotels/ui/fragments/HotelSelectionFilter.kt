/*
 * Puts the given hotel into selectedHotel of a filter copy; passing null clears the selection like
 * ClearFilterSelection does.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter
import com.welvono.sdk.hotels.utils.FoundHotel

private class HotelSelectionFilter(
    private val hotel: FoundHotel?
) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(selectedHotel = hotel)
    }

}
