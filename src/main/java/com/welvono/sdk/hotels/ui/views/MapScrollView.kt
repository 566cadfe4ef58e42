/*
 * Map view that, on every touch it receives, asks its parent to stop intercepting, keeping drag
 * gestures on the map inside scrolling containers.
 */
package com.welvono.sdk.hotels.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

internal class MapScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MapView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }
}
