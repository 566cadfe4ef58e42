/*
 * Shows a single flight time string in its inflated layout. Callers set the text through setTime
 * after construction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaViewStraightFlightTimeBinding

internal class StraightFlightTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding by viewBinding { TaViewStraightFlightTimeBinding.bind(it) }

    init {
        inflate(context, AppResources.layout.ta_view_straight_flight_time, this)
    }

    /**
     * Replaces the shown text as given, with no formatting.
     */
    fun setTime(time: String) {
        binding.time.text = time
    }
}
