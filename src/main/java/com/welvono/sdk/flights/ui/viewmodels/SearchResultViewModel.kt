package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item
import items.BannerAdsItem
import items.BottomTextItem
import items.ErrorItem
import items.SearchErrorItem
import items.TicketInfoItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultViewModel(
    override val initialState: State,
) : ViewModel_State<SearchResultViewModel.State, SearchResultViewModel.Event>() {

    class State(val ticketsInfo: TicketsInfo) : ViewState

    object Event : ViewEvent
}

private fun SearchResultViewModel.ticketsByIndex(index: Int): List<Item> = listOf()

private object TicketsInfoExtractor : (SearchResultViewModel.State) -> TicketsInfo {
    override fun invoke(state: SearchResultViewModel.State): TicketsInfo = state.ticketsInfo
}

// Emits whether the received tickets contain the ticket of the current state
private class TicketMembershipCollector(
    private val collector: FlowCollector<Boolean>,
    private val vm: SearchResultViewModel
) : FlowCollector<List<TicketsInfo>> {
    override suspend fun emit(value: List<TicketsInfo>) {
        // Uses equals on TicketsInfo and reads the state at the moment each list arrives, so a
        // later state change has no effect on values already emitted.
        collector.emit(value.contains(vm.state.value.ticketsInfo))
    }

}

private class TicketMembershipFlow(
    private val ticketsFlow: Flow<List<TicketsInfo>>,
    private val vm: SearchResultViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collection is cold and sequential. Each collect call starts a new collection of the
        // upstream flow and maps every list to one Boolean.
        ticketsFlow.collect(TicketMembershipCollector(collector, vm))
    }
}

private class TicketsByIndexCollector(
    private val collector: FlowCollector<List<Item>>,
    private val vm: SearchResultViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The index is not checked here. The current helper returns an empty list for any value,
        // including negative ones.
        collector.emit(vm.ticketsByIndex(value))
    }

}

private class TicketsByIndexFlow(
    private val tripIndexFlow: Flow<Int>,
    private val vm: SearchResultViewModel
) : Flow<List<Item>> {
    override suspend fun collect(collector: FlowCollector<List<Item>>) {
        tripIndexFlow.collect(TicketsByIndexCollector(collector, vm))
    }
}

private object TicketsCombineFunction : suspend (
    SearchResultViewModel.State,
    List<TicketsInfo>
) -> List<TicketsInfo> {
    /**
     * The state is ignored, so the combined result is always the ticket list unchanged.
     */
    override suspend fun invoke(
        state: SearchResultViewModel.State,
        tickets: List<TicketsInfo>
    ): List<TicketsInfo> {
        return tickets
    }
}

private object TicketItemTypeFilter : (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        // Banner items match neither this filter nor the reverse, so the two filters split
        // ticket-type items from ads.
        return item is TicketInfoItem || item is BottomTextItem
                || item is ErrorItem || item is SearchErrorItem
    }
}

private object BannerItemFilter : (Item) -> Boolean {
    override fun invoke(item: Item): Boolean {
        return item is BannerAdsItem
    }
}
