/*
 * Returns a copy of the filter whose showByGuestRating flag takes the constructor value, keeping
 * other fields.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter

private class FlagFilterSetterD(private val value: Boolean) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(showByGuestRating = value)
    }

}
