/*
 * Enumerates six hotel distance types, kept from shrinking by @Keep, with CITY_CENTER as the
 * default.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.Keep

@Keep
internal enum class HotelDistanceType {
    SEARCH_POINT,
    MAP_POINT,
    CITY_CENTER,
    ANY_SUBWAY,
    AIRPORT,
    TRAIN_STATION;

    companion object {
        val default = CITY_CENTER
    }
}
