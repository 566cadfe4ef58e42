/*
 * Returns a copy of the filter with selectedHotel cleared and every other field kept.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter

private object ClearFilterSelection : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(selectedHotel = null)
    }

}
