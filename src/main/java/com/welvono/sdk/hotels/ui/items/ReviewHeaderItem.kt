/*
 * A header row for the review list that has no fields, so any two instances count as the same item
 * with the same content.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item

internal class ReviewHeaderItem : Item {
    override val viewType = VIEW_TYPE

    /**
     * With nothing to compare, only the runtime type decides the result.
     */
    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem is ReviewHeaderItem) {
            return true
        }

        return false
    }

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem is ReviewHeaderItem) {
            return true
        }

        return false
    }

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_review_header
    }
}
