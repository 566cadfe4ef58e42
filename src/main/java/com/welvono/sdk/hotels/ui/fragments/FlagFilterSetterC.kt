/*
 * Returns a copy of the filter whose showByPoints flag is set to the constructor value.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.hotels.ui.models.HotelFilter

private class FlagFilterSetterC(private val value: Boolean) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        return hotelFilter.copy(showByPoints = value)
    }

}
