/*
 * Wraps a found hotel as a list item keyed by the hotel's id, carrying an optional fixed photo
 * height and a flag for context actions; the view type is taken from the companion's layout
 * resource.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.LayoutRes
import com.welvono.sdk.R.layout
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.internal.ui.base.Item

internal data class FoundHotelItem(
    val hotelData: FoundHotel,
    val fixedPhotoHeight: Int? = null,
    val hasContextActions: Boolean
) : Item {

    /**
     * Read once at construction, so every instance reports the same layout id as its view type.
     */
    override val viewType: Int = layoutRes

    companion object {
        const val METRO_STATION = "metro_station"

        @get:LayoutRes
        val layoutRes: Int
            get() = layout.ta_item_found_hotel
    }

    /**
     * Identity uses only the hotel id, so an item whose hotel data changed but whose id did not is
     * the same item with new content.
     */
    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        return newItem is FoundHotelItem && hotelData.id == newItem.hotelData.id
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        // The hotel, photo height and context-action flag are all compared; a null height only
        // equals null.
        return newItem is FoundHotelItem &&
                hotelData == newItem.hotelData &&
                fixedPhotoHeight == newItem.fixedPhotoHeight &&
                hasContextActions == newItem.hasContextActions
    }
}
