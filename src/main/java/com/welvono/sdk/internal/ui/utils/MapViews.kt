package com.welvono.sdk.internal.ui.utils

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

/**
 * Creates the map and then passes [owner]'s lifecycle on to it (start, resume, pause, stop,
 * destroy), as a MapView asks of the screen that holds it.
 */
internal fun MapView.followLifecycle(owner: LifecycleOwner, savedInstanceState: Bundle?) {
    // onCreate must reach the map before any other lifecycle call, so it runs before the observer
    // is added.
    onCreate(savedInstanceState)
    // Adding an observer replays the events the owner has already passed, so a map attached to a
    // started owner is still started and resumed. ON_CREATE is ignored because onCreate already
    // ran.
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    })
}
