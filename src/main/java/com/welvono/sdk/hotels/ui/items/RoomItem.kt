/*
 * Wraps a found hotel proposal with a room name, capacity, photos and nightly price as a list item
 * whose view type is its layout resource.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.hotels.utils.FoundHotelProposal
import com.welvono.sdk.internal.ui.base.Item

internal class RoomItem(
    val proposal: FoundHotelProposal,
    val roomName: String?,
    val capacity: Int,
    val photos: List<String>,
    val pricePerNight: Int
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem !is RoomItem) return false
        // Identity rests on proposal equality alone, so two rooms with equal proposals count as
        // the same item.
        return proposal == newItem.proposal
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem !is RoomItem) return false
        // Photos compare as lists, so the same URLs in a different order count as changed content.
        return roomName == newItem.roomName &&
            capacity == newItem.capacity &&
            photos == newItem.photos &&
            pricePerNight == newItem.pricePerNight
    }

    companion object {

        @JvmStatic
        val layoutRes: Int = R.layout.ta_item_room
    }
}
