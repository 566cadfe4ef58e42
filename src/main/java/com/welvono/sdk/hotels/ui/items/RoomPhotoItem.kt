/*
 * Represents one room photo as a list item keyed only by its photo id.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

internal class RoomPhotoItem(
    val roomPhotoId: String
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem !is RoomPhotoItem) return false
        return roomPhotoId == newItem.roomPhotoId
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem !is RoomPhotoItem) return false
        // The id is the only field and the key check already matched it, so any other
        // RoomPhotoItem is reported as having the same contents.
        return true
    }

    companion object {

        @JvmStatic
        val layoutRes: Int = R.layout.ta_item_room_photo
    }
}
