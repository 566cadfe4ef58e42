/*
 * Enumerates six hotel sort orders, each tied through textRes to the string resource for its
 * label, with RECOMMEND as the default.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.StringRes
import com.welvono.sdk.R.string

internal enum class HotelSortType(@StringRes val textRes: Int) {
    RECOMMEND(string.ta_hotel_sort_recommend),
    POPULARITY(string.ta_hotel_sort_popularity),
    GAINING_POPULARITY(string.ta_hotel_sort_gaining_popularity),
    RATINGS(string.ta_hotel_sort_ratings),
    DISTANCE_TO_CENTER(string.ta_hotel_sort_distance_to),
    PRICE(string.ta_hotel_sort_price);

    companion object {
        val default = RECOMMEND
    }
}
