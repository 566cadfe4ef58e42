/*
 * Backs a flight ticket search form. Screens send wishes, and reduce turns each one into a new
 * State, posting one-shot SideEffects for navigation and messages. flightsPrefs seeds the form
 * with the last departure, arrival and dates. When no departure is saved, a geo-IP lookup picks
 * the first matching airport instead. A deep link is parsed into dates, airports and passengers,
 * which are fed back as wishes and end in a Search wish. Search also copies the destination IATA
 * into hotelsPrefs.
 */
package com.welvono.sdk.flights.ui.viewmodels

import androidx.lifecycle.viewModelScope
import com.welvono.sdk.R
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.flights.utils.TicketLinkUtil
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.domain.hotels.locations.ParcelableLocation
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.utils.andThen
import com.welvono.sdk.internal.utils.today
import flightdates.isComplete
import flightdates.isOneway
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mappers.toLocationInfo
import usecases.GeoIpUseCase
import usecases.SearchAirportsUseCase

internal class SearchTicketsViewModel(
    private val flightsPrefs: FlightsPreferences,
    private val hotelsPrefs: HotelsPreferences,
    private val geoIPUseCase: GeoIpUseCase,
    private val searchAirportsUseCase: SearchAirportsUseCase,
) : BaseViewModel<SearchTicketsViewModel.Wish, SearchTicketsViewModel.State, SearchTicketsViewModel.SideEffect>() {

    /**
     * ticketsInfo holds the whole form. loading is raised by ParseLink and the geo-IP lookup, and
     * lowered by Search, ShowMessage or SetLoading(false).
     */
    data class State(
        val ticketsInfo: TicketsInfo,
        val loading: Boolean = false,
    )

    /**
     * Inputs handled by reduce. The Request wishes only emit a side effect and leave the state as
     * it is.
     */
    sealed class Wish {
        object Resume : Wish()
        object Load : Wish()
        class RequestCalendar(val showReturn: Boolean = true) : Wish()
        class RequestPlaceSearch(val flightsPlaceType: FlightsPlaceType) : Wish()
        object RequestPassengers : Wish()
        class SetTo(val city: LocationInfo) : Wish()
        class SetFrom(val city: LocationInfo) : Wish()
        class SetLinkTicket(val fromLink: Boolean, val signature: String?) : Wish()
        class SetPassengers(val passengersInfo: PassengersInfo) : Wish()
        class SelectDates(val dates: SelectedDates.FlightDates?) : Wish()
        class ShowMessage(val titleRes: Int, val descriptionRes: Int) : Wish()
        class SetLoading(val loading: Boolean) : Wish()
        class ParseLink(val link: String) : Wish()
        object SwapLocations : Wish()
        object Search : Wish()
    }

    /**
     * One-shot events sent on sideEffectChannel for the screen to act on. They are never kept in
     * State.
     */
    sealed class SideEffect {
        class OpenSearchResults(val ticketsInfo: TicketsInfo) : SideEffect()
        class OpenCalendar(val ticketsInfo: TicketsInfo, val returnTrip: Boolean) : SideEffect()
        class OpenPlaceSearch(val flightsPlaceType: FlightsPlaceType) : SideEffect()
        class OpenPassengers(val passengersInfo: PassengersInfo) : SideEffect()
        class ShowMessage(val titleRes: Int, val descriptionRes: Int) : SideEffect()
    }

    /**
     * The form starts from an empty TicketsInfo, and the Load wish sent from init then fills it.
     */
    override val _state = MutableStateFlow(State(ticketsInfo = TicketsInfo()))

    init {
        // Restore the saved locations as soon as the view model is created
        intentions.trySend(Wish.Load)
    }

    /**
     * Runs only when the destination has a city name. An existing saved hotel location keeps its
     * other fields and only has its iata replaced. Otherwise a placeholder with id -1, an empty
     * title and no coordinates is stored.
     */
    private fun syncHotelLocation(state: State) {
        state.ticketsInfo.to?.cityName?.let { _ ->
            hotelsPrefs.setLocation(hotelsPrefs.getLocation()?.copy(
                iata = state.ticketsInfo.to?.iata
            ) ?: ParcelableLocation(
                id = -1,
                title = "",
                lat = null,
                lon = null,
                searchType = HotelSearchType.default,
                iata = state.ticketsInfo.to?.iata
            ))
        }
    }

    /**
     * Besides returning the next state, reduce writes preferences and emits side effects as it
     * goes, so each call has effects beyond its return value.
     */
    override fun reduce(wish: Wish): State {
        val currentState = state.value

        return when (wish) {
            is Wish.Load -> {
                // The state is returned unchanged here. Saved locations arrive later as separate
                // SetFrom and SetTo wishes.
                loadSavedLocations()
                currentState
            }
            is Wish.Resume -> {
                restoreSavedDates()
                currentState
            }
            is Wish.SetFrom -> {
                // Each chosen location is persisted so that the next Load restores it.
                flightsPrefs.lastSearchedDeparture = wish.city
                currentState.copy(ticketsInfo = currentState.ticketsInfo.copy(from = wish.city))
            }
            is Wish.SetTo -> {
                flightsPrefs.lastSearchedArrival = wish.city
                currentState.copy(ticketsInfo = currentState.ticketsInfo.copy(to = wish.city))
            }
            is Wish.SetPassengers -> {
                currentState.copy(ticketsInfo = currentState.ticketsInfo.copy(passengersInfo = wish.passengersInfo))
            }
            is Wish.SelectDates -> {
                // Dates that lie in the past are dropped
                val dates = wish.dates
                // A complete selection is kept only if both dates are today or later, otherwise
                // both are dropped. For example, with today as day 10, a departure on day 8 and a
                // return on day 12 yields no dates at all, not just a missing departure. A one-way
                // selection keeps only a departure that is not in the past, and any other shape is
                // cleared.
                var departDate: LocalDate? = null
                var returnDate: LocalDate? = null
                if (dates != null) {
                    if (dates.isComplete()) {
                        if (!dates.departDate!!.isBefore(today()) && !dates.returnDate!!.isBefore(today())) {
                            departDate = dates.departDate
                            returnDate = dates.returnDate
                        }
                    } else if (dates.isOneway()) {
                        if (!dates.departDate!!.isBefore(today())) {
                            departDate = dates.departDate
                        }
                    }
                }
                // A fresh FlightDates is always written, so a rejected selection shows as empty
                // dates rather than keeping the previous ones.
                currentState.copy(ticketsInfo = currentState.ticketsInfo.copy(dates = SelectedDates.FlightDates(departDate, returnDate)))
            }
            is Wish.RequestCalendar -> {
                sideEffectChannel.trySend(SideEffect.OpenCalendar(currentState.ticketsInfo, wish.showReturn))
                currentState
            }
            Wish.RequestPassengers -> {
                sideEffectChannel.trySend(SideEffect.OpenPassengers(currentState.ticketsInfo.passengersInfo))
                currentState
            }
            is Wish.RequestPlaceSearch -> {
                sideEffectChannel.trySend(SideEffect.OpenPlaceSearch(wish.flightsPlaceType))
                currentState
            }
            // The swapped pair is also persisted, so a later Load restores the swapped direction.
            Wish.SwapLocations -> {
                val to = currentState.ticketsInfo.to
                val from = currentState.ticketsInfo.from

                flightsPrefs.lastSearchedDeparture = to
                flightsPrefs.lastSearchedArrival = from

                currentState.copy(
                    ticketsInfo =
                    currentState.ticketsInfo.copy(from = currentState.ticketsInfo.to, to = currentState.ticketsInfo.from)
                )
            }
            Wish.Search -> {
                // The hotel location is synced and the results screen receives the current
                // ticketsInfo, still carrying fromLink and signature, before the returned state
                // clears them.
                syncHotelLocation(currentState)
                sideEffectChannel.trySend(SideEffect.OpenSearchResults(currentState.ticketsInfo))
                // Clearing the link flag here also wipes the ticket id set just before a link-driven
                // search.
                currentState.copy(ticketsInfo = currentState.ticketsInfo.copy(fromLink = false, signature = null), loading = false)
            }
            is Wish.ParseLink -> {
                // Parsing may continue in a coroutine, so loading stays true until a later Search
                // or ShowMessage wish lowers it.
                handleDeepLink(wish.link)
                currentState.copy(loading = true)
            }
            is Wish.SetLinkTicket -> {
                currentState.copy(
                    ticketsInfo = currentState.ticketsInfo.copy(fromLink = wish.fromLink, signature = wish.signature),
                )
            }
            is Wish.ShowMessage -> {
                sideEffectChannel.trySend(SideEffect.ShowMessage(wish.titleRes, wish.descriptionRes))
                currentState.copy(loading = false)
            }
            is Wish.SetLoading -> currentState.copy(loading = wish.loading)
        }
    }

    /**
     * A saved departure is queued as SetFrom, and only its absence triggers the geo-IP lookup. The
     * arrival is restored only if one was saved.
     */
    private fun loadSavedLocations() {
        val from = flightsPrefs.lastSearchedDeparture
        val to = flightsPrefs.lastSearchedArrival

        from?.let { intentions.trySend(Wish.SetFrom(from)) } ?: loadGeoIpAirport()
        to?.let { intentions.trySend(Wish.SetTo(to)) }
    }

    /**
     * Saved dates go through SelectDates on every Resume, so dates that have since passed are
     * dropped there.
     */
    private fun restoreSavedDates() {
        flightsPrefs.lastSearchedFlightDates?.let { intentions.trySend(Wish.SelectDates(it)) }
    }

    private fun handleDeepLink(link: String) {
        // If the TicketLinkUtil constructor throws, the link is treated as unreadable. The return
        // inside getOrElse sends the error message and exits handleDeepLink.
        val parsedLinkData = runCatching { TicketLinkUtil(link) }
            .getOrElse { return sendWish(Wish.ShowMessage(R.string.ta_link_error_title, R.string.ta_link_error_description)) }
        val returnDate = parsedLinkData.returnDate
        val departDate = parsedLinkData.departDate

        // The comparison is strict, so a return on the same day as the departure is accepted. Only
        // an earlier return is rejected.
        if (returnDate != null && returnDate < departDate) sendWish(Wish.ShowMessage(R.string.ta_date_error_title, R.string.ta_date_error_description))
        else {
            // Dates are applied before the airports are resolved, so they remain set even if the
            // airport lookup below fails.
            sendWish(Wish.SelectDates(SelectedDates.FlightDates(parsedLinkData.departDate, parsedLinkData.returnDate)))

            // A link without passenger info is reported with the same error as an unparseable
            // link.
            parsedLinkData.getPassengersInfo()?.let { passengersInfo ->
                viewModelScope.launch {
                    // Both airports are looked up one after the other. If either is null, only the
                    // IATA error is shown and the dates set above stay in place.
                    val originAirport = parsedLinkData.getOriginAirport(searchAirportsUseCase)
                    val destinationAirport = parsedLinkData.getDestinationAirport(searchAirportsUseCase)

                    if (originAirport == null || destinationAirport == null)
                        sendWish(Wish.ShowMessage(R.string.ta_iata_error_title, R.string.ta_iata_error_description))
                    else {
                        // Search is sent last, after the wishes that fill from, to, passengers and
                        // the link ticket, because Search reads all of these from the current
                        // state.
                        sendWish(Wish.SetFrom(originAirport.toLocationInfo()))
                        sendWish(Wish.SetTo(destinationAirport.toLocationInfo()))
                        sendWish(Wish.SetPassengers(passengersInfo))
                        // The ticket id from the link is set as the signature with the link flag
                        // set, and Search then resets both.
                        sendWish(Wish.SetLinkTicket(true, parsedLinkData.ticketId))
                        this@SearchTicketsViewModel.sendWish(Wish.Search)
                    }
                }
            } ?: run { sendWish(Wish.ShowMessage(R.string.ta_link_error_title, R.string.ta_link_error_description)) }
        }
    }

    /**
     * andThen chains the geo-IP result into an airport search by its iata. A failed airport search
     * becomes null through getOrNull, and only the first airport found is used. Loading is cleared
     * after the chain whether or not an airport was found.
     */
    private fun loadGeoIpAirport() {
        viewModelScope.launch {
            intentions.trySend(Wish.SetLoading(true))
            geoIPUseCase()
                .andThen { geoIP ->
                    geoIP?.let { searchAirportsUseCase(it.iata).getOrNull() }
                }.onSuccess { airports ->
                    airports?.firstOrNull()?.let { intentions.trySend(Wish.SetFrom(it.toLocationInfo())) }
                }
            intentions.trySend(Wish.SetLoading(false))
        }
    }
}
