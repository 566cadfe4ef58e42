/*
 * Maps review items to vertical review items, and a null list yields an empty list.
 */
package com.welvono.sdk.hotels.ui.items

internal fun ReviewItem.toVerticalReviewItem() = VerticalReviewItem(reviewId, title, subtitle, description, options)

internal fun List<ReviewItem>?.toVerticalReviewItems() = this?.map { it.toVerticalReviewItem() } ?: emptyList()
