/*
 * Collects a flow only between a lifecycle's start and stop events and hands each value to the
 * given suspend callback. The init block registers for lifecycle events. Each start launches a new
 * collection in the owner's lifecycleScope and each stop cancels it, so a cold flow runs again
 * from its beginning after every restart.
 */
package com.welvono.sdk.internal.ui.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit,
) {

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver(::onLifecycleEvent))
    }

    private var job: Job? = null

    private fun onLifecycleEvent(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                job = source.lifecycleScope.launch {
                    flow.collect(FlowObserverCollector())
                }
            }

            Lifecycle.Event.ON_STOP -> {
                job?.cancel()
                job = null
            }

            else -> Unit
        }
    }

    /**
     * Adapts the callback to FlowCollector so that collect can pass it each emitted value.
     */
    private inner class FlowObserverCollector : FlowCollector<T> {

        override suspend fun emit(value: T) {
            collector(value)
        }

    }

}
