package com.welvono.sdk.hotels.ui.items

import androidx.annotation.LayoutRes
import com.welvono.sdk.AppResources.layout
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.internal.ui.base.Item

internal data class FoundHotelItem(
    val hotel: FoundHotel,
    val fixedHeight: Int? = null,
    val loading : Boolean
) : Item {

    override val viewType: Int = layoutRes

    companion object {
        /**
         * Key string compared against distance data to pick out metro station entries.
         */
        const val METRO_STATION = "metro_station"

        @get:LayoutRes
        val layoutRes: Int
            get() = layout.ta_item_found_hotel
    }

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        // Rows are matched by hotel id, so a changed hotel with the same id rebinds in place.
        return newItem is FoundHotelItem && hotel.id == newItem.hotel.id
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        // The hotel, fixed height and loading flag are all compared; a null fixedHeight only
        // equals null.
        return newItem is FoundHotelItem &&
                hotel == newItem.hotel &&
                fixedHeight == newItem.fixedHeight &&
                loading == newItem.loading
    }
}
