package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter

/**
 * Returns a copy with only ratingFilter replaced; the input filter is left unchanged.
 */
private class RatingFilterSetter(private val value: Float) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(ratingFilter = value)
    }

}
