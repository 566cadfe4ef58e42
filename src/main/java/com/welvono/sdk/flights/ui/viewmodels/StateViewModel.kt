package com.welvono.sdk.flights.ui.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What a screen shows. */
internal interface ViewState

/** What a screen is told once. */
internal interface ViewEvent

/**
 * A view model whose state starts at [initialState].
 */
internal abstract class StateViewModel<S : ViewState, E : ViewEvent> : ViewModel() {

    abstract val initialState: S

    /**
     * Lazy so the abstract initialState is not read while the base class is constructed, before a
     * subclass has set it.
     */
    private val _state by lazy { MutableStateFlow(initialState) }

    /**
     * Exposed read-only; only this class can change it.
     */
    val state: StateFlow<S> get() = _state
}
