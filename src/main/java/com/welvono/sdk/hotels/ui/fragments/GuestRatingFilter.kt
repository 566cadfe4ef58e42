/*
 * Sets guestRatings and guestRatingCount together; unlike the star and amenity filters, the
 * ratings stay a list, not a set.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter

private class GuestRatingFilter(
    private val ratings: List<Int>,
    private val count: Int,
) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(guestRatings = ratings, guestRatingCount = count)
    }

}
