/*
 * Holds the display text for one review, built by toReviewItem, and identifies the review by
 * reviewId.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.base.Item

internal class ReviewItem(
    val reviewId: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val options: List<String>
) : Item {

    override val viewType = VIEW_TYPE

    /**
     * Compares every displayed field except reviewId. options uses List equality, so the same
     * texts in a different order count as changed content.
     */
    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem is ReviewItem) {
            return title == newItem.title &&
                    subtitle == newItem.subtitle &&
                    description == newItem.description &&
                    options == newItem.options
        }

        return false
    }

    /**
     * Two rows with the same reviewId are the same review even when their text differs.
     */
    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem is ReviewItem) {
            return reviewId == newItem.reviewId
        }

        return false
    }

    companion object {
        val VIEW_TYPE = AppResources.layout.ta_item_review
    }
}
