/*
 * Smooth-scrolls a RecyclerView so the target item ends up centred in the visible box, at either a
 * normal or a near-instant speed.
 */
package com.welvono.sdk.flights.ui.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

internal class CenterSmoothScroller(context: Context, private val fastScroll: Boolean = false) : LinearSmoothScroller(context) {
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Box centre minus view centre, ignoring snapPreference. With box 0..1000 and view
        // 100..300, this gives 500 - 200 = 300.
        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel. At 420 dpi that is 100/420 ≈ 0.24 ms normally and 1/420 when
        // fastScroll is set.
        return (if (fastScroll) FAST_MILLISECONDS_PER_INCH else MILLISECONDS_PER_INCH) / displayMetrics.densityDpi
    }

    private companion object {
        private const val MILLISECONDS_PER_INCH = 100F
        private const val FAST_MILLISECONDS_PER_INCH = 1F
    }
}
