/*
 * Represents one selectable distance target (a point of interest with a category, name and list
 * position) as a list row that draws a divider. Equality is split between a poiId identity check
 * and a field-by-field content check.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.getDp

internal class HotelDistanceItem(
    val poiId: Int,
    val category: HotelDistanceType,
    val name: String,
    val position: Int
) : Item,
    WithDivider {
    override val viewType: Int = VIEW_TYPE

    /**
     * Compares every shown field except poiId, so a new category, name or position with the same
     * poiId counts as changed content.
     */
    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem is HotelDistanceItem) {
            return category == newItem.category &&
                    name == newItem.name &&
                    position == newItem.position
        }

        return false
    }

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem is HotelDistanceItem) {
            return poiId == newItem.poiId
        }

        return false
    }

    /**
     * The divider inset is 48 passed through getDp, not a raw pixel count.
     */
    override val dividerPadding: Float = 48.getDp()

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_hotel_distance_type
    }
}
