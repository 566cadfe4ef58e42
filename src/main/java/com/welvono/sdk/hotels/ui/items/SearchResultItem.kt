/*
 * Models one hotel search result (names, subtitle, optional count and location, and search type)
 * as a list item with a divider padded by 48 passed through getDp.
 */
package com.welvono.sdk.hotels.ui.items

import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.getDp

internal class SearchResultItem(
    val itemId: Int,
    val name: String,
    val fullName: String,
    val subtitle: String = "",
    val count: Int? = null,
    val location: LatLng? = null,
    val searchType: HotelSearchType
) : Item, WithDivider {

    override val dividerPadding: Float = 48.getDp()

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem !is SearchResultItem) return false
        // The key pairs the id with the search type, so id 5 under two different search types
        // counts as two different items.
        return itemId == newItem.itemId && searchType == newItem.searchType
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem !is SearchResultItem) return false
        return fullName == newItem.fullName &&
            name == newItem.name &&
            subtitle == newItem.subtitle &&
            count == newItem.count &&
            location == newItem.location &&
            searchType == newItem.searchType
    }

    companion object {

        @JvmStatic
        val layoutRes: Int = R.layout.ta_item_search_result
    }
}
