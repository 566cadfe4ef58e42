/*
 * A selectable filter row keyed by id whose title and selected flag form its content, drawn with
 * the shared filter items layout.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.LayoutRes
import com.welvono.sdk.R.layout
import com.welvono.sdk.internal.ui.base.Item

internal class HotelFilterItem(
    val id: Int,
    val title: String,
    val selected: Boolean
) : Item {

    override val viewType: Int = layoutRes

    companion object {
        @get:LayoutRes
        val layoutRes: Int
            get() = layout.ta_item_hotel_filter_items
    }

    /**
     * Two items are the same when their ids match even if their titles differ; the new title then
     * shows up as changed content.
     */
    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        return newItem is HotelFilterItem && id == newItem.id
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        return newItem is HotelFilterItem &&
                title == newItem.title &&
                selected == newItem.selected
    }
}
