package com.welvono.sdk.hotels.ui.views

import android.content.Context
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.utils.formatOneDecimal

/** One review score as a badge of RatingBadgesFlowView: what guests rated ([setRating]'s type) and its score. */
internal class RatingBadgeView(context: Context) : RoundedCornersTextView(context) {

    init {
        setTextAppearance(AppResources.style.TravelApp_LabelSmall)
        // There are 6dp on the sides and half of that on top and bottom. E.g. at density 2 that is
        // 12px and 6px. The integer division rounds odd values down.
        val padding = 6.getDp().toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setRating(type: String, score: Double) {
        text = "$type ${score.formatOneDecimal()}"
    }
}
