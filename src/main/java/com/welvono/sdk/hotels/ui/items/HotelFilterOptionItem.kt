/*
 * A selectable filter option keyed by id and compared by title and selected flag, using the same
 * layout resource as the other filter item classes.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.LayoutRes
import com.welvono.sdk.R.layout
import com.welvono.sdk.internal.ui.base.Item

internal class HotelFilterOptionItem(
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
     * The type check keeps an option from matching a HotelFilterItem with the same id, even though
     * both report the same view type.
     */
    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        return newItem is HotelFilterOptionItem && id == newItem.id
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        return newItem is HotelFilterOptionItem &&
                title == newItem.title &&
                selected == newItem.selected
    }
}
