/*
 * Shows one group title row, identified by its title text.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item

internal class RoomGroupTitleItem(val title: String) : Item {
    override val viewType = VIEW_TYPE

    /**
     * Always true for another RoomGroupTitleItem because its only field, the title, is already the
     * identity.
     */
    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem is RoomGroupTitleItem) {
            return true
        }

        return false
    }

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem is RoomGroupTitleItem) {
            return title == newItem.title
        }

        return false
    }

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_room_group_title
    }
}
