/*
 * Replaces starsFilter with the given star values as a set, so repeated values count once.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter

private class StarRatingFilter(private val stars: List<Int>) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(starsFilter = stars.toSet())
    }

}
