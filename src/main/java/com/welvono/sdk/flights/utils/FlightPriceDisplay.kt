/*
 * Lists the two flight price display modes, each pairing a numeric id (0 or 1) with a title string
 * resource.
 */
package com.welvono.sdk.flights.utils

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.welvono.sdk.R as AppResources

internal enum class FlightPriceDisplay(@IdRes val id: Int, @StringRes val title: Int) {
    ALL(0, AppResources.string.ta_price_display_flight_all),
    SINGLE(1, AppResources.string.ta_price_display_flight_single),
}
