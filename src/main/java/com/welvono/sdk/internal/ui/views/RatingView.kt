/*
 * A horizontal row of StarView children: setRating clears the row and adds one star per unit, so a
 * rating of zero or below shows nothing.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

internal class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setRating(rating: Int) {
        removeAllViews()

        repeat(rating) {
            addView(StarView(context))
        }
    }

    init {
        orientation = HORIZONTAL
    }
}
