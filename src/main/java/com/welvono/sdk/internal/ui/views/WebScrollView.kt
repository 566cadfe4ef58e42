/*
 * Makes a WebView that asks its parent, on every touch event, not to intercept, so an enclosing
 * scrolling container does not take the page's gestures.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

internal class WebScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // keep parent views from intercepting this view's touch events
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }
}
