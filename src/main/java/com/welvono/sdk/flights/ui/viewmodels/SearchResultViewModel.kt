/*
 * Runs a flight search for the state's tickets info and polls its results until the service
 * reports the search over, publishing each answer through results. start posts the search, keeps
 * the returned search, schedules a staleness alarm, then polls. applyFilter re-polls the kept
 * search with the new filter, or starts over when no search has succeeded yet. Each restart
 * cancels the previous job first. The private flow and collector classes below turn a list of
 * saved tickets into a membership flag and trip indices into item lists.
 */
package com.welvono.sdk.flights.ui.viewmodels

import android.app.AlarmManager
import com.welvono.sdk.flights.ui.utils.resolveDefault
import com.welvono.sdk.internal.domain.flights.BadgeInfo
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.welvono.sdk.flights.ui.utils.AlarmBroadcastReceiver
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestBuilder
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.SearchAffiliateResponseDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import filters.toRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import network.ApiError
import usecases.SearchResultsUseCase
import usecases.SearchTicketsUseCase
import com.welvono.sdk.internal.ui.base.Item
import items.BannerAdsItem
import items.BottomTextItem
import errors.ErrorItem
import items.SearchErrorItem
import items.TicketInfoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultViewModel(
    override val initialState: State,
    private val requestBuilder: SearchAffiliateRequestBuilder,
    private val searchTicketsUseCase: SearchTicketsUseCase,
    private val searchResultsUseCase: SearchResultsUseCase,
    private val commonPrefs: CommonPreferences,
    private val flightsPrefs: FlightsPreferences,
    private val context: Context,
) : StateViewModel<SearchResultViewModel.State, SearchResultViewModel.Event>() {

    class State(val ticketsInfo: TicketsInfo) : ViewState

    object Event : ViewEvent

    /** The list as shown: loading until the first answer, then the tickets found so far. */
    data class Results(
        val items: List<Item> = emptyList(),
        val loading: Boolean = true,
        val isOver: Boolean = false,
        val response: SearchResultsResponseDTO? = null,
        val filter: SavedFilter = SavedFilter(),
    )

    /**
     * Written from IO coroutines; update and updateAndGet apply their changes atomically, so
     * concurrent writers don't lose each other's fields.
     */
    private val _results = MutableStateFlow(Results())
    val results: StateFlow<Results> = _results
    /** The search under way: its id and where its results are polled. */
    var search: SearchAffiliateResponseDTO? = null
        private set
    /**
     * The search or poll coroutine now running, cancelled before any new one is launched.
     */
    private var job: Job? = null

    init {
        // The search starts as soon as the view model is built, with no call from the screen.
        start()
    }

    /** Whether this search is among [saved]. */
    fun isSaved(saved: Flow<List<TicketsInfo>>): Flow<Boolean> = TicketMembershipFlow(saved, this)

    /** Searches again, as after a failure. */
    fun retry() = start()

    /** Asks for the results again with [filter] (sort included). */
    fun applyFilter(filter: SavedFilter) {
        // The stored filter is what pollUntilOver reads on each pass, so it must be set before
        // polling restarts.
        _results.update { it.copy(filter = filter, loading = true) }
        // With no successful search yet, a new search runs instead; start keeps the filter set
        // just above.
        val search = search ?: return start()
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) { pollUntilOver(search) }
    }

    private fun start() {
        job?.cancel()
        // Resets items, loading and isOver to their defaults but carries the current filter over.
        _results.update { Results(filter = it.filter) }
        job = viewModelScope.launch(Dispatchers.IO) {
            // A failed search ends in showError, which replaces the list with one error item.
            searchTicketsUseCase(requestBuilder.buildAffiliateRequest(state.value.ticketsInfo))
                .onSuccess {
                    search = it
                    markOutdatedAfter(it.resultsTtlMs)
                    pollUntilOver(it)
                }
                .onFailure(::showError)
        }
    }

    /** Polls every [RETRY_DELAY] ms until the search is over; 304 means nothing new yet. */
    private suspend fun pollUntilOver(search: SearchAffiliateResponseDTO) {
        val ticketsInfo = state.value.ticketsInfo
        // Starts at 0, then carries the timestamp of the last answer so the service can reply 304
        // when nothing has changed since.
        var lastUpdate = 0L
        while (true) {
            // Read anew on each pass, so a filter set by applyFilter applies to the next request.
            val filter = _results.value.filter
            val result = searchResultsUseCase(
                fullUrl = "https://${search.resultsUrl}/search/wl/results",
                searchId = search.searchId,
                single = commonPrefs.flightDisplayPrice == FlightPriceDisplay.SINGLE.id,
                cabinClass = ticketsInfo.passengersInfo.flightType.tripClass,
                request = SearchResultsRequestDTO(
                    filter.toRequest(ticketsInfo.dates, _results.value.response?.filterBoundaries),
                    lastUpdate,
                ),
                tsWithdrawalControl = ticketsInfo.from?.type == Type.AIRPORT || ticketsInfo.to?.type == Type.AIRPORT,
                order = filter.selectedSort.sortId,
            )
            val error = result.exceptionOrNull()
            // A 304 skips the update and only waits: for example, three 304 replies in a row mean
            // about 9000 ms with the list unchanged. Any other error stops polling.
            if (error !is ApiError.HttpException || error.code != 304) {
                // A failure, or a success without a response, puts an error item in place of the
                // list and ends this poll.
                val response = result.getOrNull() ?: return showError(error ?: IllegalStateException("No results"))
                lastUpdate = response.lastUpdateTimestamp
                // An answer for a filter that has changed since is dropped: the newer poll shows its own.
                val current = _results.updateAndGet {
                    if (it.filter != filter) it
                    else it.copy(items = response.toItems(), loading = false, isOver = response.isOver, response = response)
                }
                // Polling stops once another filter owns the list or the service reports isOver.
                if (current.filter != filter || response.isOver) return
            }
            delay(RETRY_DELAY)
        }
    }

    /** The results go stale after [ttlMs]: the alarm then raises the update flag that the card reads. */
    private fun markOutdatedAfter(ttlMs: Long) {
        // For example, a ttlMs of 600000 sets the alarm ten minutes after the search was answered.
        val triggerTime = System.currentTimeMillis() + ttlMs
        // Cleared first, so results from a new search start out not outdated.
        flightsPrefs.updateSearchResults = false
        flightsPrefs.resultsOutdatedTriggerTime = triggerTime
        // The same request code and intent yield the same PendingIntent each time, and
        // AlarmManager.set then replaces any alarm already scheduled with it.
        val alarm = PendingIntent.getBroadcast(
            context, 0, Intent(context, AlarmBroadcastReceiver::class.java), PendingIntent.FLAG_IMMUTABLE,
        )
        // RTC uses wall-clock time and does not wake a sleeping device.
        context.getSystemService(AlarmManager::class.java)?.set(AlarmManager.RTC, triggerTime, alarm)
    }

    private fun showError(error: Throwable) {
        // isOver is set so nothing treats the list as still loading.
        _results.update { it.copy(items = listOf(SearchErrorItem(error)), loading = false, isOver = true) }
    }

    /** A ticket item per ticket, in the order the service sent, with its cheapest offer. */
    private fun SearchResultsResponseDTO.toItems(): List<Item> = tickets.map { ticket ->
        val proposal = ticket.proposals.minBy { it.price.value }
        // Each segment becomes the list of its legs, looked up in flightLegs by the flight indices
        // it holds.
        val directions = ticket.segments.map { segment -> segment.flights.map { flightLegs[it] } }
        // An airline's name is the first value in its name map.
        val names = airlines.mapValues { it.value.name.values.first() }
        // airlineNames lists each carrier once across all legs, in the order first met, resolved
        // through resolveDefault with a null default.
        TicketInfoItem(
            ticket = ticket,
            price = proposal.price,
            agentName = agents[proposal.agentId.toString()]?.gateName.orEmpty(),
            directions = directions,
            airlineNames = directions.flatten()
                .map { leg -> leg.operatingCarrierDesignator.airlineId }
                .distinct()
                .map { id -> names.resolveDefault(id, null) },
            badges = ticket.badges.orEmpty().map { BadgeInfo(it.meta.name.values.first(), it.meta.colors.dark, it.meta.colors.light) },
        )
    }

    private companion object {
        /**
         * Milliseconds between result polls.
         */
        const val RETRY_DELAY = 3000L
    }
}

/**
 * Returns an empty list whatever the index.
 */
private fun SearchResultViewModel.ticketsByIndex(index: Int): List<Item> = listOf()

/**
 * Reads the tickets info from a state.
 */
private object TicketsInfoExtractor : (SearchResultViewModel.State) -> TicketsInfo {
    override fun invoke(state: SearchResultViewModel.State): TicketsInfo = state.ticketsInfo
}

// Emits whether the received tickets contain the ticket of the current state
private class TicketMembershipCollector(
    private val collector: FlowCollector<Boolean>,
    private val vm: SearchResultViewModel
) : FlowCollector<List<TicketsInfo>> {
    /**
     * True when the list holds a tickets info equal to the current state's; contains compares with
     * equals.
     */
    override suspend fun emit(value: List<TicketsInfo>) {
        collector.emit(value.contains(vm.state.value.ticketsInfo))
    }

}

/**
 * Emits one membership flag per saved list received; isSaved returns this flow.
 */
private class TicketMembershipFlow(
    private val ticketsFlow: Flow<List<TicketsInfo>>,
    private val vm: SearchResultViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        ticketsFlow.collect(TicketMembershipCollector(collector, vm))
    }
}

/**
 * Maps each trip index to the items from ticketsByIndex, which are always empty.
 */
private class TicketsByIndexCollector(
    private val collector: FlowCollector<List<Item>>,
    private val vm: SearchResultViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        collector.emit(vm.ticketsByIndex(value))
    }

}

/**
 * Wraps an index flow so each index it emits yields a list of items.
 */
private class TicketsByIndexFlow(
    private val tripIndexFlow: Flow<Int>,
    private val vm: SearchResultViewModel
) : Flow<List<Item>> {
    override suspend fun collect(collector: FlowCollector<List<Item>>) {
        tripIndexFlow.collect(TicketsByIndexCollector(collector, vm))
    }
}

/**
 * Returns the tickets unchanged; the state is not used.
 */
private object TicketsCombineFunction : suspend (
    SearchResultViewModel.State,
    List<TicketsInfo>
) -> List<TicketsInfo> {
    override suspend fun invoke(
        state: SearchResultViewModel.State,
        tickets: List<TicketsInfo>
    ): List<TicketsInfo> {
        return tickets
    }
}

private object TicketItemTypeFilter : (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        // True for tickets, bottom text and the two error item kinds.
        return item is TicketInfoItem || item is BottomTextItem
                || item is ErrorItem || item is SearchErrorItem
    }
}

private object BannerItemFilter : (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        // True only for banner ads items.
        return item is BannerAdsItem
    }
}
