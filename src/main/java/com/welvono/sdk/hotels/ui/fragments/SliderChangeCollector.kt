package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.internal.utils.roundAmount
import kotlinx.coroutines.flow.FlowCollector

// Rounds each slider value before passing it on.
class SliderChangeCollector<T>(
    private val collector: FlowCollector<Float>
) : FlowCollector<T> {

    /**
     * Casts to Number, so a non-numeric value throws ClassCastException here instead of emitting.
     */
    override suspend fun emit(value: T) {
        // Every emitted value passes through roundAmount; raw slider floats never reach the
        // collector.
        val rounded = (value as Number).toFloat().roundAmount()
        collector.emit(rounded)
    }

}
