/*
 * Returns a filter copy with only sortType replaced; unlike DefaultSortAndDistanceReset, distance,
 * radius and selections stay as they are.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.hotels.ui.models.HotelFilter

private class SortTypeFilter(
    private val sortType: HotelSortType
) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(sortType = sortType)
    }

}
