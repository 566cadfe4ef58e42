/*
 * Holds a review's title, subtitle, description and option strings as a list item keyed by review
 * id, built by ReviewItems in constructor order.
 */
package com.welvono.sdk.hotels.ui.items

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

internal class VerticalReviewItem(
    val reviewId: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val options: List<String>
) : Item {

    override val viewType: Int = layoutRes

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        if (newItem !is VerticalReviewItem) return false
        return reviewId == newItem.reviewId
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        if (newItem !is VerticalReviewItem) return false
        // Compares every field except the id, which areItemsTheSame already matched, and options
        // must match in both content and order.
        return title == newItem.title &&
            subtitle == newItem.subtitle &&
            description == newItem.description &&
            options == newItem.options
    }

    companion object {

        @JvmStatic
        val layoutRes: Int = R.layout.ta_item_vertical_review
    }
}
