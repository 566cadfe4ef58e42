/*
 * Makes a RecyclerView whose scrolling can be switched off with a flag. While the flag is off, the
 * view reports no vertical scroll range and stops intercepting touches, which leaves those touches
 * to its children.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * This RecyclerView allows us control scrolling status
 */
internal class ToggleableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : RecyclerView(context, attrs, defStyleAttrs) {

    /**
     * The flag is read on every call, so a change takes effect at the next touch or scroll-range
     * query without any other call.
     */
    var scrollEnabled: Boolean = true

    override fun computeVerticalScrollRange(): Int {
        return if (scrollEnabled) {
            super.computeVerticalScrollRange()
        } else {
            // Returning a range of 0 tells any caller of this method that there is nothing to
            // scroll vertically.
            0
        }
    }

   override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // don't intercept touch event if scrolling should be off
        if (!scrollEnabled) {
            return false
        }
        return super.onInterceptTouchEvent(event)
    }
}
