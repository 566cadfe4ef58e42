package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item

/**
 * One review row shown in a list of hotel reviews.
 */
internal class ReviewItem(
    val reviewId: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val options: List<String>
) : Item {

    override val viewType = VIEW_TYPE

    /**
     * The title is left out here because areItemsTheSame already matched on it.
     */
    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem is ReviewItem) {
            return reviewId == newItem.reviewId &&
                    subtitle == newItem.subtitle &&
                    description == newItem.description &&
                    options == newItem.options
        }

        return false
    }

    /**
     * Identity is the title, not the review id, so two reviews with the same title are treated as
     * one item.
     */
    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem is ReviewItem) {
            return title == newItem.title
        }

        return false
    }

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_review
    }
}
