/*
 * Wishes sent through the unlimited intentions channel are reduced one at a time in
 * viewModelScope, and each result replaces the state flow value. Side effects use a separate
 * buffered channel.
 */
package com.welvono.sdk.internal.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow

/**
 *  Базовый класс для MVI ViewModel
 */
internal abstract class BaseViewModel<Wish : Any, out State : Any, SideEffect : Any> : ViewModel() {

    protected abstract val _state: MutableStateFlow<@UnsafeVariance State>

    protected abstract fun reduce(wish: Wish): State

    val state: StateFlow<State> get() = _state

    protected val sideEffectChannel = Channel<SideEffect>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each effect to only one collector, even if several collect.
     */
    val sideEffectFlow = sideEffectChannel.receiveAsFlow()

    val intentions = Channel<Wish>(Channel.UNLIMITED)

    init {
        // The channel is consumed as a single flow, so reduce runs in the order wishes were sent.
        intentions
            .consumeAsFlow()
            .map(::reduce)
            .onEach { newState -> _state.value = newState }
            .launchIn(viewModelScope)
    }

    internal fun <SideEffect : Any> BaseViewModel<*, *, SideEffect>.sendEffect(
        effect: SideEffect,
    ) {
        // trySend does not suspend, and an effect sent while the buffer is full is not delivered.
        sideEffectChannel.trySend(effect)
    }
}

internal fun <Wish: Any> BaseViewModel<Wish, *, *>.sendWish(wish: Wish) {
    // The channel is unlimited, so trySend succeeds while it is open.
    intentions.trySend(wish)
}
