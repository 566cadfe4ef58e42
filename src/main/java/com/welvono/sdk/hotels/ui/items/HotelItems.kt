/*
 * Converts found hotels into select-hotel list items, copying only their id and name.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.hotels.utils.FoundHotel

internal fun FoundHotel.toSelectHotelItem() = SelectHotelItem(
    hotelId = id,
    hotelName = name
)

internal fun List<FoundHotel>.toSelectHotelItems() = map { it.toSelectHotelItem() }
