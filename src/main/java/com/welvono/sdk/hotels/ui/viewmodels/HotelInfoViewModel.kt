/*
 * Loads one hotel's details and offers for the stay in the navigation arguments, and turns them
 * into room list items. A Load wish resets the shared room filter and starts the request on
 * viewModelScope. The request answers through sendWish with Loaded or Failed, which reduce folds
 * into State. roomItems and cheapestRooms read the hotel from state.content, so both return an
 * empty list until Loaded has been reduced.
 */
package com.welvono.sdk.hotels.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.welvono.sdk.hotels.ui.fragments.HotelFragmentArgs
import com.welvono.sdk.hotels.ui.items.RoomGroupTitleItem
import com.welvono.sdk.hotels.ui.items.RoomItem
import com.welvono.sdk.hotels.ui.models.GroupingFilter
import com.welvono.sdk.hotels.ui.models.HotelRoomFilter
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel.State
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel.Wish
import com.welvono.sdk.hotels.utils.FoundHotelProposal
import com.welvono.sdk.internal.di.LocaleFlow
import com.welvono.sdk.internal.domain.hotels.guests.GuestsInfo
import com.welvono.sdk.internal.network.utils.toResult
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.sendWish
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import localapi.HotelsLocalApi
import services.HotelInfoDTO
import services.HotelInfoService

/**
 * The page of one hotel, kept by the hotel_info graph so that its rooms, filters, reviews, map
 * and photos screens share it: the hotel's details with every offer for the stay of the search.
 */
internal class HotelInfoViewModel @Inject constructor(
    private val service: HotelInfoService,
    private val hotelsLocalApi: HotelsLocalApi,
    @LocaleFlow private val locale: MutableStateFlow<String>,
) : BaseViewModel<Wish, State, SideEffect>() {

    override val _state = MutableStateFlow(State())

    override fun reduce(wish: Wish): State = with(state.value) {
        when (wish) {
            is Wish.Load -> if (wish.args == args && error == null) this else {
                // The room filter is reset before the new hotel's offers arrive, so filters chosen
                // on another hotel do not carry over.
                hotelsLocalApi.roomFilterStore.resetFilter()
                load(wish.args)
                // A fresh State drops the previous hotel's content and error while the new one
                // loads.
                State(args = wish.args, loading = true)
            }
            is Wish.Loaded -> copy(loading = false, error = null, content = Content(wish.hotel))
            is Wish.Failed -> copy(loading = false, error = wish.error)
        }
    }

    /**
     * Guests come from the current hotel search, or a default GuestsInfo when there is none.
     * Children are sent as their ages joined by commas, so ages 4 and 9 give "4,9".
     */
    private fun load(args: HotelFragmentArgs) = viewModelScope.launch {
        val guests = hotelsLocalApi.hotelSearch.searchParams?.guestsInfo ?: GuestsInfo()
        service.hotelInfo(
            id = args.hotel.id,
            checkIn = args.checkIn.toString(),
            checkOut = args.checkOut.toString(),
            adults = guests.adultsCount,
            children = guests.childrenList.joinToString(",") { it.age.toString() },
            currency = args.hotel.currency,
            language = locale.value,
        ).toResult({ body, _ -> body }).fold(
            { sendWish(Wish.Loaded(it)) },
            { sendWish(Wish.Failed(it)) },
        )
    }

    /** The offers that pass [filter], grouped by room or agency under their titles, or all by price. */
    fun roomItems(filter: HotelRoomFilter = hotelsLocalApi.roomFilterStore.applied): List<Item> {
        val hotel = state.value.content?.hotel ?: return emptyList()
        // Filtered offers are sorted by price, ascending. Because groupBy keeps encounter order,
        // each group below lists its offers cheapest first.
        val proposals = hotelsLocalApi.roomFilterStore
            .filterProposals(hotel.allProposals, hotelsLocalApi.hotelSearch.searchParams, filter)
            .sortedBy { it.price }
        val agencies = hotelsLocalApi.agenciesManager().agencies().associate { it.id to it.name }
        return when (filter.groupingFilter) {
            GroupingFilter.PRICES -> proposals.map { roomItem(hotel, it) }
            // Room groups appear in the order of each room's cheapest offer, because the list is
            // already sorted by price.
            GroupingFilter.ROOMS -> proposals.groupBy { it.roomName }.flatMap { (room, offers) ->
                listOf(RoomGroupTitleItem(room)) + offers.map { roomItem(hotel, it) }
            }
            // An agency missing from the agencies list is titled with its numeric gate id, such as
            // "42".
            GroupingFilter.AGENTS -> proposals.groupBy { it.gateId }.flatMap { (gate, offers) ->
                listOf(RoomGroupTitleItem(agencies[gate] ?: gate.toString())) + offers.map { roomItem(hotel, it) }
            }
        }
    }

    /** The cheapest offer of each room, as the page lists them. */
    fun cheapestRooms(): List<RoomItem> {
        val hotel = state.value.content?.hotel ?: return emptyList()
        // Offers are grouped by roomId, not by name, and the groups keep allProposals' order
        // rather than a price order. minBy never sees an empty group.
        return hotel.allProposals.groupBy { it.roomId }.values.map { offers -> roomItem(hotel, offers.minBy { it.price }) }
    }

    private fun roomItem(hotel: HotelInfoDTO, proposal: FoundHotelProposal): RoomItem {
        // An offer whose roomId matches no room gets capacity 0 and no photos.
        val room = hotel.rooms.firstOrNull { it.id == proposal.roomId }
        val args = state.value.args
        // The shown price is the stay's price divided by the nights, with at least 1 night. For
        // example, 450.0 over 3 nights shows 150. A same-day stay or missing dates divide by 1.
        val nights = if (args?.checkIn != null && args.checkOut != null) ChronoUnit.DAYS.between(args.checkIn, args.checkOut).coerceAtLeast(1) else 1
        return RoomItem(proposal, proposal.roomName, room?.capacity ?: 0, room?.photos.orEmpty(), (proposal.price / nights).roundToInt())
    }

    sealed class Wish {
        class Load(val args: HotelFragmentArgs) : Wish()
        class Loaded(val hotel: HotelInfoDTO) : Wish()
        class Failed(val error: Throwable) : Wish()
    }

    sealed class SideEffect

    data class Content(val hotel: HotelInfoDTO)

    data class State(
        val args: HotelFragmentArgs? = null,
        val loading: Boolean = false,
        val error: Throwable? = null,
        val content: Content? = null,
    )
}
