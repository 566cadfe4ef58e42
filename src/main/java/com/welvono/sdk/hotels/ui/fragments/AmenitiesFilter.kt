/*
 * Returns a copy of the filter whose amenity set is the given list, with repeated names collapsed
 * by toSet.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter

private class AmenitiesFilter(private val amenities: List<String>) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(amenitiesFilters = amenities.toSet())
    }

}
