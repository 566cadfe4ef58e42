/*
 * Holds one selected map coordinate and reports it on confirmation. SelectCoordinates replaces the
 * stored point in State. Confirm leaves State unchanged and sends a CoordinatesSelected side
 * effect with whatever point is stored.
 */
package com.welvono.sdk.hotels.ui.viewmodels

import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.State
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.Wish
import com.welvono.sdk.internal.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

internal class CoordinatesViewModel @Inject constructor() : BaseViewModel<Wish, State, SideEffect>() {

    override val _state: MutableStateFlow<State> = MutableStateFlow(State())

    override fun reduce(wish: Wish): State = with(state.value) {
        when (wish) {
            is Wish.SelectCoordinates -> copy(selectedCoordinates = wish.selectedCoordinates)
            is Wish.Confirm -> {
                // The coordinates are null if Confirm arrives before any SelectCoordinates;
                // trySend does not suspend, and its result is ignored.
                sideEffectChannel.trySend(SideEffect.CoordinatesSelected(coordinates = selectedCoordinates))
                this
            }
        }
    }

    sealed class Wish {
        class SelectCoordinates(val selectedCoordinates: LatLng) : Wish()
        object Confirm : Wish()
    }

    sealed class SideEffect {
        class CoordinatesSelected(val coordinates: LatLng?) : SideEffect()
    }

    data class State(
        val selectedCoordinates: LatLng? = null,
    )
}
