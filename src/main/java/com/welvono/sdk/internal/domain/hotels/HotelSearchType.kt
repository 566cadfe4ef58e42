/*
 * Kinds of hotel search; OTHER serves as the default when none is given.
 */
package com.welvono.sdk.internal.domain.hotels

import androidx.annotation.Keep

@Keep
enum class HotelSearchType {
    CITY,
    HOTEL,
    MY_LOCATION,
    POINT_ON_MAP,
    OTHER;

    companion object {
        val default: HotelSearchType = OTHER
    }
}
