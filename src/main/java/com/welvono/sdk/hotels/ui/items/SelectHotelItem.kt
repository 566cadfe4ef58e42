/*
 * Holds a hotel id and name for a selectable hotel list, keyed by id, with divider padding that
 * callers may override.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.getDp

/**
 * Hotel item for list with divider
 */
internal class SelectHotelItem(
    val hotelId: String,
    val hotelName: String,
    override val dividerPadding: Float = 16.getDp()
) : Item, WithDivider {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem !is SelectHotelItem) return false
        return hotelId == newItem.hotelId
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem !is SelectHotelItem) return false
        return hotelName == newItem.hotelName
    }

    companion object {

        @JvmStatic
        val layoutRes: Int = R.layout.ta_item_select_hotel
    }
}
