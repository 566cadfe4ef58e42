/*
 * Runs the hotel search for given requirements and lists the results through the applied filter
 * and sort. A Search with new requirements launches the use case, whose outcome returns as Found
 * or Failed. Found stores the result and resets the filters in the hotels local API before items()
 * reads both back, so that order matters.
 */
package com.welvono.sdk.hotels.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.welvono.sdk.hotels.ui.items.FoundHotelItem
import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.hotels.ui.items.createHotelItems
import com.welvono.sdk.hotels.ui.items.sortHotels
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel.State
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel.Wish
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.sendWish
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import localapi.HotelsLocalApi
import services.HotelsSearchResultDTO
import usecases.HotelSearchUseCase

/**
 * The hotels found for the form's search. `Search(requirements)` asks the hotels API (once per
 * requirements, or again after a failure); `Search()` shows the kept results again through the
 * applied filter and its sort, as the filters and sort screens ask.
 */
internal class HotelsSearchResultViewModel @Inject constructor(
    private val hotelSearch: HotelSearchUseCase,
    private val hotelsLocalApi: HotelsLocalApi,
) : BaseViewModel<Wish, State, SideEffect>() {

    override val _state = MutableStateFlow(State())

    override fun reduce(wish: Wish): State = with(state.value) {
        when (wish) {
            is Wish.Search -> when {
                // With no requirements, only re-reads the stored results through the applied
                // filter, and clears the loading flag that ApplyFilters sets.
                wish.requirements == null -> copy(loading = false, items = items())
                wish.requirements == requirements && error == null -> this
                else -> {
                    search(wish.requirements)
                    // A fresh State empties the list and drops any error while the new search
                    // runs.
                    State(requirements = wish.requirements, loading = true)
                }
            }
            is Wish.ApplyFilters -> copy(loading = true)
            is Wish.Found -> {
                // setResult and resetFilter must run before items(), since items() reads
                // filteredHotels and the applied filter from these same stores.
                hotelsLocalApi.hotelsSearch().setResult(wish.requirements, wish.result)
                hotelsLocalApi.hotelsManager().resetFilter(wish.result.hotels)
                copy(loading = false, error = null, items = items())
            }
            is Wish.Failed -> copy(loading = false, error = wish.error, items = emptyList())
        }
    }

    private fun search(requirements: HotelSearchRequirements) = viewModelScope.launch {
        hotelSearch(requirements).fold(
            { sendWish(Wish.Found(requirements, it)) },
            { sendWish(Wish.Failed(it)) },
        )
    }

    /** The filtered hotels in the applied sort's order. */
    private fun items(): List<FoundHotelItem> {
        val filter = hotelsLocalApi.hotelsManager().appliedFilter()
        val hotels = hotelsLocalApi.hotelsSearch().filteredHotels()
        return when (filter.sortType) {
            // The distance sort goes through sortHotels on the built items, which is given the
            // whole filter. Every other sort orders the FoundHotel list before items are built.
            HotelSortType.DISTANCE_TO_CENTER -> hotels.createHotelItems(hasContextActions = false).sortHotels(filter)
            else -> hotels.sortedWith(filter.sortType.comparator()).createHotelItems(hasContextActions = false)
        }
    }

    /**
     * Popularity, popularity2 and rating sort highest first. Price sorts lowest first, with hotels
     * that have no price last. Any other type sorts by ascending rank.
     */
    private fun HotelSortType.comparator(): Comparator<FoundHotel> = when (this) {
        HotelSortType.POPULARITY -> compareByDescending { it.popularity }
        HotelSortType.GAINING_POPULARITY -> compareByDescending { it.popularity2 }
        HotelSortType.RATINGS -> compareByDescending { it.rating }
        HotelSortType.PRICE -> compareBy(nullsLast()) { it.price }
        else -> compareBy { it.rank }
    }

    sealed class Wish {
        class Search(val requirements: HotelSearchRequirements? = null) : Wish()
        object ApplyFilters : Wish()
        class Found(val requirements: HotelSearchRequirements, val result: HotelsSearchResultDTO) : Wish()
        class Failed(val error: Throwable) : Wish()
    }

    sealed class SideEffect

    data class State(
        val requirements: HotelSearchRequirements? = null,
        val loading: Boolean = false,
        val error: Throwable? = null,
        val items: List<FoundHotelItem> = emptyList(),
    )
}
