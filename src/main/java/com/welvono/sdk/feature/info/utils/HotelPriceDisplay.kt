/*
 * Lists hotel price display choices, each with a numeric id and a title string resource.
 */
package com.welvono.sdk.feature.info.utils

import androidx.annotation.StringRes
import com.welvono.sdk.R as AppResources

internal enum class HotelPriceDisplay(
    val id: Int,
    @StringRes val title: Int,
) {
    ALL(0, AppResources.string.ta_price_display_hotel_all),
    SINGLE(1, AppResources.string.ta_price_display_hotel_single)
}
