/*
 * Wraps one photo id as a list row whose identity is that id.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item

internal class HotelPhotoItem(val photoId: String) : Item {
    override val viewType = VIEW_TYPE
    /**
     * Any two photo items count as having the same content, so only a different photoId marks a
     * row as different.
     */
    override fun <T : Item> areContentsTheSame(newItem: T): Boolean =
        newItem is HotelPhotoItem

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean =
        if (newItem is HotelPhotoItem) photoId == newItem.photoId else false

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_hotel_photo
    }
}
