/*
 * A filter title row with a selected flag, drawn with the shared filter items layout.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.LayoutRes
import com.welvono.sdk.R.layout
import com.welvono.sdk.internal.ui.base.Item

internal class HotelFilterTitleItem(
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
     * Any two title items count as the same item whatever their titles, so they cannot be told
     * apart by identity, and a changed title shows up as changed content.
     */
    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        return newItem is HotelFilterTitleItem
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        return newItem is HotelFilterTitleItem &&
                title == newItem.title &&
                selected == newItem.selected
    }
}
