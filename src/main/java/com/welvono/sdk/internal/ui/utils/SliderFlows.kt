package com.welvono.sdk.internal.ui.utils

import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import reactivecircus.flowbinding.common.InitialValueFlow
import reactivecircus.flowbinding.common.asInitialValueFlow

/*
 * The sliders' value flows as FlowBinding's material module has them: the served
 * flowbinding-material 1.0.0 needs flowbinding-common 1.0.0, while flowbinding-android needs
 * 1.2.0 (its SafeOffer is gone), so they are built here on flowbinding-common 1.2.0.
 */

/** The slider's value, starting with the current one. */
internal fun Slider.valueChanges(): InitialValueFlow<Float> = callbackFlow {
    // conflate turns the channel into a conflated one, so trySend always succeeds and a slow
    // collector sees only the latest value.
    val listener = Slider.OnChangeListener { _, value, _ -> trySend(value) }
    addOnChangeListener(listener)
    // The listener is removed when collection ends, so a finished collector leaves nothing
    // attached to the slider.
    awaitClose { removeOnChangeListener(listener) }
}.conflate().asInitialValueFlow { value }

/** The range slider's values, starting with the current ones. */
internal fun RangeSlider.valueChanges(): InitialValueFlow<List<Float>> = callbackFlow {
    // Sends slider.values, so every emission carries all thumbs and not just the one that moved.
    val listener = RangeSlider.OnChangeListener { slider, _, _ -> trySend(slider.values) }
    addOnChangeListener(listener)
    awaitClose { removeOnChangeListener(listener) }
}.conflate().asInitialValueFlow { values }
