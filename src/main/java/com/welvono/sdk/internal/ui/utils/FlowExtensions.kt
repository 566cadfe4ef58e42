/*
 * Shortcuts for collecting a Flow only while a LifecycleOwner is started. collectInLifecycle uses
 * the androidx flowWithLifecycle operator, and the other two wrap the flow in a FlowObserver.
 */
package com.welvono.sdk.internal.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The collector does nothing with the values, so only the flow's own upstream work runs.
 */
internal inline fun <reified T : Any?> Flow<T>.observeInLifecycle(
    lifecycleOwner: LifecycleOwner,
): FlowObserver<T> {
    return FlowObserver(lifecycleOwner, this) {}
}

internal fun <T : Any?> Flow<T>.collectInLifecycle(
    lifecycleOwner: LifecycleOwner,
    block: suspend (T) -> Unit,
) {
    // Collection stops below the STARTED state and restarts on return. The job ends when
    // lifecycleScope is cancelled at destroy.
    flowWithLifecycle(lifecycleOwner.lifecycle)
        .onEach(block)
        .launchIn(lifecycleOwner.lifecycleScope)
}

internal fun <T : Any?> Flow<T>.createFlowObserver(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit,
): FlowObserver<T> {
    return FlowObserver(lifecycleOwner, this, collector)
}
