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
        // Fields left out of this copy, such as guestRating and the show flags, keep their values.
        return hotelFilter.copy(sortType = HotelSortType.default,
            distanceType = HotelDistanceType.default,
            radius = null,
            location = null,
            selectedAmenities = emptySet(),
            selectedHotel = null,
            amenities = emptyList(),
            guestRatings = emptyList(),
            stars = emptyList(),
            guestRatingCount = 0,
        )
    }

}
