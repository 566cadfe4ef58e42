/*
 * Holds the search form as one HotelSearchRequirements and updates it wish by wish, each wish
 * replacing only its own fields. Search never changes state. When the form is complete, Search
 * puts OpenSearchResults with the current requirements on the side-effect channel, for the screen
 * to act on.
 */
package com.welvono.sdk.hotels.ui.viewmodels

import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.State
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.internal.domain.hotels.guests.GuestsInfo
import com.welvono.sdk.internal.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The hotel search form: the city, hotel or point searched around, the stay's dates and the
 * guests. Search opens the results with them once a place and both dates are set.
 */
internal class SearchHotelsViewModel @Inject constructor() : BaseViewModel<Wish, State, SideEffect>() {

    override val _state = MutableStateFlow(State())

    override fun reduce(wish: Wish): State = with(state.value) {
        when (wish) {
            is Wish.SetLocation -> copy(
                requirements = requirements.copy(
                    id = wish.selection.placeId,
                    cityOrHotel = wish.selection.searchTitle,
                    lat = wish.selection.latitude,
                    lon = wish.selection.longitude,
                    searchType = wish.selection.hotelSearchType,
                )
            )
            is Wish.SetDates -> copy(requirements = requirements.copy(periodDates = wish.dates))
            is Wish.SetGuests -> copy(requirements = requirements.copy(guestsInfo = wish.guestsInfo))
            is Wish.Search -> {
                // trySend does not suspend inside reduce. If the channel cannot take the effect,
                // this Search is dropped with no retry.
                if (canSearch) sideEffectChannel.trySend(SideEffect.OpenSearchResults(requirements))
                this
            }
        }
    }

    sealed class Wish {
        class SetLocation(val selection: HotelLocationsSelection) : Wish()
        class SetDates(val dates: SelectedDates.HotelDates) : Wish()
        class SetGuests(val guestsInfo: GuestsInfo) : Wish()
        object Search : Wish()
    }

    sealed class SideEffect {
        class OpenSearchResults(val requirements: HotelSearchRequirements) : SideEffect()
    }

    data class State(
        val requirements: HotelSearchRequirements = HotelSearchRequirements(),
    ) {
        /**
         * Recomputed from requirements on every read, so it follows each copy. It checks for a
         * place title and both stay dates, and does not check the guests.
         */
        val canSearch: Boolean
            get() = requirements.cityOrHotel != null &&
                requirements.periodDates.checkIn != null && requirements.periodDates.checkOut != null
    }
}
