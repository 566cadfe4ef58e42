/*
 * Shows a list of review scores as RatingBadgeView items arranged by a wrapping Flow. The Flow is
 * set up once in init with start-aligned packed chains and 4dp gaps; setData clears all children
 * and rebuilds one badge per score on each call.
 */
package com.welvono.sdk.hotels.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.utils.RequestIdGenerator
import reviews.HotelReviewInfo

internal class RatingBadgesFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val flow: Flow = Flow(context)


    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        flow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        flow.setWrapMode(Flow.WRAP_CHAIN)
        flow.setHorizontalStyle(Flow.CHAIN_PACKED)
        flow.setHorizontalBias(0f)
        flow.setOrientation(Flow.HORIZONTAL)
        flow.setHorizontalGap(4.getDp().toInt())
        flow.setVerticalGap(4.getDp().toInt())
    }

    fun setData(scores: List<HotelReviewInfo>) {
        // Clearing detaches the Flow as well, so it is re-added first; every call replaces the
        // previous badges, and an empty list leaves none.
        removeAllViews()
        addView(flow)

        scores.forEach { rating ->

            RatingBadgeView(context).apply {
                id = RequestIdGenerator.nextId()
                setRating(type = rating.title, score = rating.score)
                // The label makes the badge go into this layout rather than resolving addView
                // against the apply receiver.
                this@RatingBadgesFlowView.addView(this)
                flow.addView(this)
            }

        }
    }

}
