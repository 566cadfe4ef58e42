/*
 * Drives a flight ticket card screen. Wishes come in through intentions, and reduce turns each one
 * into a new State. Background work, meaning the schedule fetch and result polling, runs in
 * viewModelScope and reports back by sending more wishes instead of writing state. A
 * TicketSelected wish shows a loading item and calls prepareItems. That method resolves the ticket
 * from the search result, may fetch its schedule, and then has updateItems build the card through
 * TicketCardBuilder. SelectAgent starts a polling search that ends with Reload, which selects the
 * ticket again by signature from the fresh results, while the two flows collected in init react to
 * preference changes.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.builders.TicketCardBuilder
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.flights.utils.TicketLinkUtil
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.di.LocaleFlow
import com.welvono.sdk.internal.domain.flights.FiltersRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import errors.ErrorItem
import filters.toJson
import filters.toRequest
import items.LoadingItem
import items.TicketCardHeaderItem
import items.TicketCardItem
import items.TicketCardSpaceItem
import network.ApiError
import queries.buildScheduleQuery
import usecases.GetScheduleTicketsUseCase
import usecases.SearchResultsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The class keeps a Context as a field, which the lint suppression covers; reduce uses it only to
 * resolve the theme colour for the error item.
 */
@SuppressLint("StaticFieldLeak")
internal class TicketCardViewModel(
    private val context: Context,
    private val commonPrefs: CommonPreferences,
    private val ticketCardBuilder: TicketCardBuilder,
    private val flightsPreferences: FlightsPreferences,
    private val getScheduleTicketsUseCase: GetScheduleTicketsUseCase,
    private val searchResultsUseCase: SearchResultsUseCase,
    @LocaleFlow private val locale: MutableStateFlow<String>
) : BaseViewModel<TicketCardViewModel.Wish, TicketCardViewModel.State, TicketCardViewModel.SideEffect>() {

    /**
     * Starts from default State, with empty items, no search result and empty ids.
     */
    override val _state: MutableStateFlow<State> = MutableStateFlow(State())
    /**
     * job holds the collection of the update-results flow, and searchJob holds the polling
     * coroutine that is currently running.
     */
    private var job: Job? = null
    private var searchJob: Job? = null

    init {
        // Each emission of the price display preference sends a TicketSelected built from the
        // current state, so the card is rebuilt in the new price mode. With default state,
        // prepareItems finds no ticket and items stay a single LoadingItem.
        commonPrefs.flightDisplayPriceFlow
            .onEach {
                intentions.trySend(
                    with(state.value) {
                        Wish.TicketSelected(
                            ticketId,
                            cheapest,
                            searchResult,
                            isLuggageChecked,
                            resultUrl,
                            searchId,
                            signature,
                            savedFilter,
                            ticketsInfo,
                        )
                    }
                )
            }
            .launchIn(viewModelScope)

        job?.cancel()
        // Only true emissions act. If neither the ticket nor the sharing view is showing,
        // ClearSearch emits Notify first. In both cases the results are then marked outdated.
        job = flightsPreferences.getUpdateSearchResultsFlow()
            .onEach { update ->
                if (update) {
                    if (!state.value.ticketShowing && !state.value.sharingShowing) {
                        intentions.trySend(Wish.ClearSearch)
                    }
                    intentions.trySend(Wish.SetResultsOutdated(true))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * reduce runs with the current state as receiver, and each branch returns the next State.
     * Branches that launch work or send wishes see those effects only in later states, not in the
     * one they return.
     */
    override fun reduce(wish: Wish) = with(state.value) {
        when (wish) {
            is Wish.TicketSelected -> {
                // prepareItems gets the wish values because the copy below is not applied yet. Its
                // results arrive later as SetItems and related wishes, which replace the
                // LoadingItem set here.
                prepareItems(
                    ticketId = wish.ticketId,
                    cheapest = wish.cheapest,
                    searchResult = wish.searchResult,
                    withBaggage = wish.isLuggageChecked,
                    resultUrl = wish.resultUrl,
                    searchId = wish.searchId,
                    signature = wish.signature,
                    ticketsInfo = wish.ticketsInfo
                )

                // Outdated if the preference flag is set or the trigger time has passed. For
                // example, with the flag false and a trigger time 1000 ms in the past, the card is
                // outdated; with a trigger time in the future, it is not.
                copy(
                    items = listOf(LoadingItem()),
                    ticketId = wish.ticketId,
                    cheapest = wish.cheapest,
                    searchResult = wish.searchResult,
                    isLuggageChecked = wish.isLuggageChecked,
                    resultUrl = wish.resultUrl,
                    searchId = wish.searchId,
                    signature = wish.signature,
                    savedFilter = wish.filter,
                    ticketsInfo = wish.ticketsInfo,
                    resultsOutdated = flightsPreferences.updateSearchResults
                            || System.currentTimeMillis() > flightsPreferences.resultsOutdatedTriggerTime
                )
            }

            is Wish.SetDirectFlightGroupKey -> copy(
                directFlightGroupKey = wish.directFlightGroupKey
            )

            is Wish.AgentChanged -> copy(agentName = wish.agentName)
            is Wish.SetCheapest -> copy(isCheapestOffer = wish.value)
            is Wish.SetGroupCarriers -> {
                // A null carrier list from the schedule response becomes an empty list, so any
                // earlier grouping is cleared.
                copy(
                    savedFilter = savedFilter.copy(
                        groupedCarriers = wish.groupCarriers
                            ?: listOf()
                    )
                )
            }

            is Wish.SetSignature -> copy(signature = wish.value)
            is Wish.SetLink -> copy(link = wish.value)
            is Wish.SetPrice -> {
                // Joins the amount and the currency with a non-breaking space
                val value = wish.price
                val index = value.lastIndexOf(" ")
                val first = value.substring(0, index)
                val second = value.substring(index + 1)

                copy(price = buildString {
                    append(first)
                    append("\u00A0")
                    append(second)
                })
            }

            is Wish.SetProposalId -> copy(proposalId = wish.proposalId)
            is Wish.SearchResultUpdated -> copy(searchResult = wish.searchResult)
            is Wish.SetLastUpdate -> copy(lastUpdateTimestamp = wish.value)
            is Wish.SetResultsOutdated -> copy(resultsOutdated = wish.value)
            is Wish.SetSharingShowing -> copy(sharingShowing = wish.value)
            is Wish.SetTicketShowing -> copy(ticketShowing = wish.value)
            is Wish.ShowError -> {
                // Replaces the whole list with one error item. Other fields, such as price, link
                // and agent, keep their last values.
                copy(
                    items = listOf(
                        ErrorItem(
                            exc = wish.exc,
                            iconTintColor = context.getColorFromAttr(R.attr.ta_surfaceSecondary)
                        )
                    )
                )
            }

            is Wish.SetItems -> copy(items = wish.items)
            is Wish.SetItemsForScreenshot -> copy(itemsForScreenshot = wish.items)
            is Wish.ClearSearch -> {
                // Only emits Notify and returns the state unchanged.
                sideEffectChannel.trySend(SideEffect.Notify)
                this@with
            }

            is Wish.OutdatedCheck -> {
                // Notify is emitted only when results are outdated, but sharingShowing is reset
                // either way.
                if (resultsOutdated) {
                    sideEffectChannel.trySend(SideEffect.Notify)
                }

                copy(sharingShowing = false)
            }

            is Wish.Reload -> {
                // Uses the signature and search result held in state. During polling,
                // SearchResultUpdated is sent before Reload, so this normally holds the latest
                // response.
                reloadTicket(signature, searchResult)

                this@with
            }

            is Wish.RefreshTicket -> {
                val withBaggage = wish.withBaggage
                // Rebuilds the card from the stored selection with only the baggage choice
                // changed. isLuggageChecked in state is not updated by this wish.
                prepareItems(
                    ticketId = ticketId,
                    cheapest = cheapest,
                    withBaggage = withBaggage,
                    searchResult = searchResult,
                    resultUrl = resultUrl,
                    searchId = searchId,
                    signature = signature,
                    ticketsInfo = ticketsInfo
                )

                this@with
            }

            is Wish.SelectAgent -> {
                // hasAirport is true when either end of the route is an airport. It is passed to
                // the results use case as tsWithdrawalControl.
                val signature = wish.signature
                val hasAirport =
                    ticketsInfo.from?.type == Type.AIRPORT || ticketsInfo.to?.type == Type.AIRPORT
                search(
                    host = resultUrl,
                    searchId = searchId,
                    filter = savedFilter.toRequest(ticketsInfo.dates, searchResult?.filterBoundaries, true),
                    hasAirport = hasAirport,
                    signature = signature,
                )

                // The new signature is stored now so that Reload, after polling ends, looks up
                // this agent's offer. Items show a loading item meanwhile.
                copy(signature = signature, items = listOf(LoadingItem()))
            }
        }
    }

    /**
     * Builds the card items for a resolved ticket and publishes them, together with values read
     * from the header item. It returns without sending anything when the ticket or the agents list
     * is null, so the current items, which may be a LoadingItem, stay in place.
     */
    private fun updateItems(
        ticket: TicketsDTO?,
        schedule: TicketScheduleResponseDTO?,
        searchResult: SearchResultsResponseDTO?,
        withBaggage: Boolean,
        ticketsInfo: TicketsInfo?
    ) {
        ticket ?: return
        val agents = searchResult?.agents ?: return

        val items =
            ticketCardBuilder.build(
                ticket = ticket,
                schedule = schedule,
                agents = agents,
                withBaggage = withBaggage,
                flightLegs = searchResult.flightLegs,
                places = searchResult.places,
                airlines = searchResult.airlines,
                sharing = false,
                ticketsInfo = ticketsInfo
            )

        // first throws if the builder returned no TicketCardHeaderItem, so the builder must always
        // produce one.
        val header = items.first {
            it is TicketCardHeaderItem
        } as TicketCardHeaderItem

        val price = header.price
        val proposalId = header.proposalId
        val agentName = header.agent.name
        val isCheapest = header.isSelected

        // Screenshot variant of the card, without spacer items
        val itemsForScreenshot = items.map {
            // In the screenshot list the header is always marked cheapest and every ticket item is
            // highlighted, whatever the live state is.
            when (it) {
                is TicketCardHeaderItem -> it.copy(isCheapest = true)
                is TicketCardItem -> it.copy(isHighlighted = true)
                else -> it
            }
        }.toMutableList().apply {
            removeAll { it is TicketCardSpaceItem }
        }

        // A sharing link is built only when route info is present, from that info and the ticket's
        // signature.
        ticketsInfo?.let {
            sendLinkWish(it, ticket.signature)
        }

        // Each value goes out as its own wish. The price goes through SetPrice, which rewrites its
        // last space as a non-breaking space.
        intentions.trySend(Wish.SetPrice(price))
        intentions.trySend(Wish.SetCheapest(isCheapest))
        intentions.trySend(Wish.SetProposalId(proposalId))
        intentions.trySend(Wish.AgentChanged(agentName))
        intentions.trySend(Wish.SetItems(items))
        intentions.trySend(Wish.SetItemsForScreenshot(itemsForScreenshot))
    }

    /**
     * Does nothing when searchResult is null. Otherwise it matches the ticket by signature and
     * sends a TicketSelected with that ticket's id and signature, keeping the cheapest flag,
     * luggage choice, URL, search id, filter and route info from state.
     */
    private fun reloadTicket(signature: String?, searchResult: SearchResultsResponseDTO?) {
        searchResult?.let { result ->
            val value = state.value
            // With no ticket of the current signature in the refreshed results (a null signature
            // matches none), the card shows an error.
            val ticket = result.tickets.firstOrNull { it.signature == signature }
                ?: return sendWish(Wish.ShowError(Throwable()))
            intentions.trySend(
                Wish.TicketSelected(
                    ticket.id,
                    value.cheapest,
                    result,
                    value.isLuggageChecked,
                    value.resultUrl,
                    value.searchId,
                    ticket.signature,
                    value.savedFilter,
                    value.ticketsInfo,
                )
            )
        }
    }

    /**
     * Resolves the ticket and builds its items. Example: with cheapest=true and signature=null,
     * the ticket is the cheapestTicket of the direct-flight group whose cheapest ticket has this
     * id. In every other case it is looked up by id in tickets. A schedule is fetched only when
     * cheapest is true and resultUrl is not empty; otherwise items are built with no schedule.
     */
    private fun prepareItems(
        ticketId: String,
        cheapest: Boolean,
        searchResult: SearchResultsResponseDTO?,
        withBaggage: Boolean,
        resultUrl: String,
        searchId: String,
        signature: String?,
        ticketsInfo: TicketsInfo?
    ) {
        // Without a signature the matching direct-flight group key is recorded. If no group
        // matches, an empty key is stored, which buildSearchQuery later uses as its fallback.
        if (signature == null) {
            val groupKey = searchResult
                ?.directFlights
                ?.firstOrNull { it.cheapestTicket.id == ticketId }
                ?.groupKey
            intentions.trySend(Wish.SetDirectFlightGroupKey(groupKey.orEmpty()))
        }

        val ticket = if (cheapest && signature == null) {
            searchResult
                ?.directFlights
                ?.firstOrNull { it.cheapestTicket.id == ticketId }
                ?.cheapestTicket
        } else {
            searchResult?.tickets?.firstOrNull { it.id == ticketId }
        }

        if (cheapest && resultUrl.isNotEmpty()) {
            viewModelScope.launch {
                val baseUrl = buildApiUrl(host = resultUrl)
                // ticket may be null here, and then the query relies on the signature argument or,
                // failing that, an empty string.
                val ticketSignature = ticket?.signature
                val hasAirport =
                    ticketsInfo?.from?.type == Type.AIRPORT || ticketsInfo?.to?.type == Type.AIRPORT
                val query =
                    buildSearchQuery(
                        ticketId,
                        searchId,
                        hasAirport,
                        signature,
                        ticketSignature,
                        searchResult
                    )

                // Only one of the two checks below can fire for a given Result. On success,
                // carriers are stored before the items are built; on failure, the error item
                // replaces the loading item.
                val schedule = getScheduleTicketsUseCase(baseUrl, query)
                if (schedule.isSuccess) {
                    val scheduleResponse = schedule.getOrThrow()
                    intentions.trySend(Wish.SetGroupCarriers(scheduleResponse.data.search?.ticket?.groupCarriers))
                    updateItems(ticket, scheduleResponse, searchResult, withBaggage, ticketsInfo)
                }

                schedule.exceptionOrNull()?.let {
                    sendWish(Wish.ShowError(it))
                }
            }
        } else {
            updateItems(ticket, null, searchResult, withBaggage, ticketsInfo)
        }
    }

    /**
     * Polls the partner results endpoint until the search is over, then sends Reload. Every call
     * cancels the previous searchJob, so only one poll chain runs at a time.
     */
    private fun search(
        host: String,
        searchId: String,
        filter: FiltersRequestDTO,
        hasAirport: Boolean,
        signature: String?,
    ) {
        // host is the resultUrl from state, used as a bare host name.
        val url = "https://$host/search/wl/results"

        // A new search, or the next poll, stops the one before it.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            val searchResultsRequestDTO =
                SearchResultsRequestDTO(
                    filter,
                    state.value.lastUpdateTimestamp,
                    if (signature != null) listOf(signature) else emptyList()
                )
            val result = searchResultsUseCase(
                fullUrl = url,
                searchId = searchId,
                single = commonPrefs.flightDisplayPrice == FlightPriceDisplay.SINGLE.id,
                cabinClass = "",
                request = searchResultsRequestDTO,
                tsWithdrawalControl = hasAirport,
            )

            if (result.isSuccess) {
                val response = result.getOrThrow()
                // A successful call with a null body shows an error and ends polling.
                if (response == null) {
                    sendWish(Wish.ShowError(Throwable()))
                } else if (
                    response.flightLegs.isEmpty()
                    && response.tickets.isNotEmpty()
                ) {
                    sendWish(Wish.ShowError(Throwable()))
                } else {
                    intentions.trySend(Wish.SetLastUpdate(response.lastUpdateTimestamp))
                    intentions.trySend(Wish.SearchResultUpdated(response))
                    // While isOver is false, the coroutine waits RETRY_DELAY (3000 ms) and polls
                    // again with the same arguments. Once it is over, Reload selects the ticket
                    // from the final results.
                    if (response.isOver.not()) {
                        delay(RETRY_DELAY)
                        // Each retry launches a new coroutine in viewModelScope. The polling chain
                        // stops on completion, an error, another agent's search or when the view
                        // model is cleared.
                        search(host, searchId, filter, hasAirport, signature)
                    } else {
                        intentions.trySend(Wish.Reload)
                    }
                }
            }

            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                // HTTP 304 means no new data, so the coroutine waits 3000 ms and polls again. Any
                // other failure shows the error item and stops the chain.
                if (throwable is ApiError.HttpException && throwable.code == 304) {
                    delay(RETRY_DELAY)
                    search(
                        host,
                        searchId,
                        filter,
                        hasAirport,
                        signature
                    )
                } else {
                    sendWish(Wish.ShowError(throwable))
                }
            }
        }
    }

    private fun buildApiUrl(host: String): String {
        val start = host.indexOf(".") + 1
        val end = host.indexOf(".travel-partner.example")
        val subdomain = host.substring(start, end)
        return "https://tickets-api.$subdomain.flight-search.example/blet/wl/query"
    }

    /**
     * Builds the JSON body for the schedule request, shaped as {"query": <schedule query>}, from
     * state, locale and preferences.
     */
    private fun buildSearchQuery(
        ticketId: String,
        searchId: String,
        hasAirport: Boolean,
        signature: String?,
        ticketSignature: String?,
        searchResult: SearchResultsResponseDTO?
    ): String {
        val value = state.value
        // The filter comes from the saved filter in state, using the route dates and the filter
        // boundaries of the stored search result.
        val filterString =
            value.savedFilter
                .toRequest(value.ticketsInfo.dates, value.searchResult?.filterBoundaries)
                .toJson()
                .toString()

        // The group key found in searchResult wins, and directFlightGroupKey from state is used
        // when no group matches.
        val groupKey = searchResult
            ?.directFlights
            ?.firstOrNull { it.cheapestTicket.id == ticketId }
            ?.groupKey
            ?: value.directFlightGroupKey

        // Currency is the selected country's code, or the locale value when no country is
        // selected. Signature prefers the explicit one, then the ticket's own, then an empty
        // string.
        val query = buildScheduleQuery(
            searchId = searchId,
            locale = locale.value,
            currency = commonPrefs.selectedCountry?.code ?: locale.value,
            filterJson = filterString,
            signature = signature ?: ticketSignature ?: "",
            directFlightsGroupKey = groupKey,
            hasAirport = hasAirport
        )

        return JSONObject().put("query", query).toString()
    }

    /**
     * Builds the sharing link from the route info and signature and sends it as a SetLink wish.
     */
    private fun sendLinkWish(ticketsInfo: TicketsInfo, ticketSignature: String) {
        val link = TicketLinkUtil.buildSharingLink(ticketsInfo, ticketSignature)
        sendWish(Wish.SetLink(link))
    }

    /**
     * Notify is the only side effect. It is emitted by ClearSearch and by OutdatedCheck when
     * results are outdated.
     */
    sealed class SideEffect {
        object Notify : SideEffect()
    }

    /**
     * Inputs to reduce. Some come from the screen, while others are sent by this class from its
     * flows and coroutines to move results into state.
     */
    sealed class Wish {
        /**
         * Carries a full selection. Its filter is stored as savedFilter, and ticketsInfo must not
         * be null.
         */
        class TicketSelected(
            val ticketId: String,
            val cheapest: Boolean,
            val searchResult: SearchResultsResponseDTO?,
            val isLuggageChecked: Boolean,
            val resultUrl: String,
            val searchId: String,
            val signature: String?,
            val filter: SavedFilter,
            val ticketsInfo: TicketsInfo
        ) : Wish()

        class AgentChanged(val agentName: String) : Wish()
        class SetSignature(val value: String?) : Wish()
        class SetCheapest(val value: Boolean) : Wish()
        class SetPrice(val price: String) : Wish()
        class SetProposalId(val proposalId: String) : Wish()
        class SearchResultUpdated(val searchResult: SearchResultsResponseDTO) : Wish()
        class SetLink(val value: String?) : Wish()
        class SetLastUpdate(val value: Long) : Wish()
        class SetResultsOutdated(val value: Boolean) : Wish()
        class SetSharingShowing(val value: Boolean) : Wish()
        class SetTicketShowing(val value: Boolean) : Wish()
        class SetItems(val items: List<Item>) : Wish()
        class SetItemsForScreenshot(val items: List<Item>) : Wish()
        class SetGroupCarriers(val groupCarriers: List<String>?) : Wish()
        class SetDirectFlightGroupKey(val directFlightGroupKey: String) : Wish()
        class ShowError(val exc: Throwable) : Wish()
        object ClearSearch : Wish()
        object OutdatedCheck : Wish()
        class SelectAgent(val signature: String?) : Wish()
        object Reload : Wish()
        class RefreshTicket(val withBaggage: Boolean) : Wish()
    }

    /**
     * Replaced as a whole by reduce copies. price holds the formatted string with a non-breaking
     * space, itemsForScreenshot holds the card without spacer items, and link stays null until
     * route info allows building one.
     */
    data class State(
        val items: List<Item> = emptyList(),
        val itemsForScreenshot: List<Item> = emptyList(),
        val price: String = String(),
        val isCheapestOffer: Boolean = false,
        val ticketId: String = String(),
        val cheapest: Boolean = false,
        val searchResult: SearchResultsResponseDTO? = null,
        val isLuggageChecked: Boolean = false,
        val resultsOutdated: Boolean = false,
        val proposalId: String = String(),
        val agentName: String = String(),
        val ticketShowing: Boolean = false,
        val sharingShowing: Boolean = false,
        val resultUrl: String = "",
        val searchId: String = "",
        val signature: String? = null,
        val link: String? = null,
        val rvState: Parcelable? = null,
        val lastUpdateTimestamp: Long = 0L,
        val savedFilter: SavedFilter = SavedFilter(),
        val ticketsInfo: TicketsInfo = TicketsInfo(),
        val directFlightGroupKey: String = ""
    )

    companion object {
        /**
         * Wait in milliseconds between polls, both after an unfinished response and after an HTTP
         * 304.
         */
        private const val RETRY_DELAY = 3000L
    }
}
