package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.hotels.ui.models.HotelFilter

/**
 * Resets sort and distance to defaults and clears location, radius, selection and every list-based
 * choice.
 */
private object DefaultSortAndDistanceReset : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        // Fields left out of this copy, such as ratingFilter and the show flags, keep their values.
        return hotelFilter.copy(sortType = HotelSortType.default,
            distanceToType = HotelDistanceType.default,
            radius = null,
            centerCoords = null,
            amenitiesFilters = emptySet(),
            selectedHotel = null,
            guestRatings = emptyList(),
            starsFilter = emptySet(),
            guestRatingCount = 0,
        )
    }

}
