/*
 * Describes one sort option row, identified by its HotelSortType, with its selection state and
 * distance target.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item

internal class HotelSortItem(
    val type: HotelSortType,
    val selected: Boolean,
    val distanceToType: HotelDistanceType
) : Item {
    override val viewType = VIEW_TYPE

    /**
     * type is left out because it is the identity, so a change in selection or distance target
     * marks the row as changed.
     */
    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem is HotelSortItem) {
            return selected == newItem.selected && distanceToType == newItem.distanceToType
        }

        return false
    }

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem is HotelSortItem) {
            return type == newItem.type
        }

        return false
    }

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_hotel_sort
    }
}
