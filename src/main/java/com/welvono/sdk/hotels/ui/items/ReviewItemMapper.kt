/*
 * Converts HotelReviewInfo records into ReviewItem rows. The review count becomes a localized
 * plural subtitle, and tags and options are reduced to their text.
 */
package com.welvono.sdk.hotels.ui.items

import android.content.Context
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.utils.formatNumber
import reviews.HotelReviewInfo

/**
 * A null list gives an empty list, not null.
 */
internal fun List<HotelReviewInfo>?.toReviewItems(context: Context): List<ReviewItem> {
    return this?.map { it.toReviewItem(context) }.orEmpty()
}

internal fun HotelReviewInfo.toReviewItem(context: Context): ReviewItem {
    return ReviewItem(
        reviewId = id,
        title = title,
        subtitle = context.resources.getQuantityString(
            AppResources.plurals.ta_hotel_rating_based_on,
            count,
            formatNumber(count, 0)
        ),
        description = tags.joinToString(separator = " ") { it.text },
        options = options.map { it.text })

}
