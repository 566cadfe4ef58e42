/*
 * Wraps a set of hotel search requirements as a list item whose view type is its layout resource
 * id; two items are the same item when their requirements are equal, and only the favorite flag is
 * compared as content.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.LayoutRes
import com.welvono.sdk.R.layout
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.internal.ui.base.Item

internal class FavoriteHotelItem(
    val requirements: HotelSearchRequirements,
    val favorite: Boolean = true
) : Item {

    override val viewType: Int = layoutRes

    companion object {
        @get:LayoutRes
        val layoutRes: Int
            get() = layout.ta_item_favorite_hotel
    }

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        return newItem is FavoriteHotelItem && requirements == newItem.requirements
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        // A toggle of the flag from true to false counts as changed content, while equal
        // requirements and equal flags count as unchanged.
        return newItem is FavoriteHotelItem && favorite== newItem.favorite

    }
}
