/*
 * Inflates a fixed star layout into this frame. It has no state and no setters.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.welvono.sdk.R as AppResources

internal class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {
    
    init {
        inflate(context, AppResources.layout.ta_view_star, this)
    }
}
