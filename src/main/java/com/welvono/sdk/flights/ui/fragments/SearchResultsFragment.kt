/*
 * Runs the flight search for the arguments' route and dates through SearchResultViewModel and
 * shows the results: ticket cards, a bottom text, an error row with retry, and buttons for direct
 * flights. The view model lives in the results back stack entry. Its companion builder is also
 * used by the filter and seller screens, which read and change the same results. Each emitted
 * Results drives the loader, skeletons, empty text, filters button, list and direct-flight
 * buttons. The save button adds the search to favourite flights and is disabled once the search is
 * saved.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import com.welvono.sdk.flights.ui.utils.resolveDefault
import android.graphics.Color
import com.welvono.sdk.hotels.ui.views.BadgesView
import com.welvono.sdk.internal.ui.utils.isNightMode
import android.widget.Button
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentSearchResultsBinding
import com.welvono.sdk.databinding.TaItemBottomTextBinding
import com.welvono.sdk.databinding.TaItemSearchErrorBinding
import com.welvono.sdk.databinding.TaItemTicketInfoBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.SearchResultViewModel
import com.welvono.sdk.flights.utils.formatSelectedDates
import com.welvono.sdk.flights.utils.isoClock
import com.welvono.sdk.internal.domain.flights.SearchResultsFlightLegsDTO
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.utils.PriceFormatter
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import items.BottomTextItem
import items.SearchErrorItem
import items.TicketInfoItem

/**
 * The tickets found for the form's search: loading first, then the list as the service sorts and
 * filters it; a failed search offers to search again.
 */
internal class SearchResultsFragment : BaseFragment(R.layout.ta_fragment_search_results) {

    private val binding by viewBinding(TaFragmentSearchResultsBinding::bind)
    private val args by navArgs<SearchResultsFragmentArgs>()
    /**
     * Only this screen passes arguments, so it is the one that can create the view model.
     */
    private val resultsViewModel by searchResultViewModel { args }

    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            add(R.layout.ta_item_ticket_info, adapterDelegateViewBinding<TicketInfoItem, Item, TaItemTicketInfoBinding>(
                { inflater, parent -> TaItemTicketInfoBinding.inflate(inflater, parent, false) }
            ) {
                binding.root.setOnClickListener {
                    // Passes the ticket id, false where the direct-flight buttons pass true, and
                    // the price text as shown on the card.
                    findNavController().navigate(SearchResultsFragmentDirections.toTicketCardFragment(item.ticket.id, false, binding.price.text.toString()))
                }
                bind {
                    binding.price.text = PriceFormatter.format(item.price.value, item.price.currencyCode)
                    binding.badges.setVariants(item.badges.map {
                        // Badge colours are parsed from strings for the current day or night
                        // theme.
                        BadgesView.BadgeItem(it.name, Color.parseColor(if (isNightMode) it.darkColor else it.lightColor), R.attr.ta_onPrimary)
                    })
                    // One line for each direction of the ticket, built by direction.
                    binding.flights.text = item.directions.joinToString("\n") { direction(it) }
                    // The airline names are joined with commas, then the agent is added after a
                    // middle dot.
                    binding.airlines.text = listOf(item.airlineNames.joinToString(), item.agentName).joinToString(" · ")
                }
            })
            add(R.layout.ta_item_bottom_text, adapterDelegateViewBinding<BottomTextItem, Item, TaItemBottomTextBinding>(
                { inflater, parent -> TaItemBottomTextBinding.inflate(inflater, parent, false) }
            ) {
                bind { binding.text.text = item.text }
            })
            add(R.layout.ta_item_search_error, adapterDelegateViewBinding<SearchErrorItem, Item, TaItemSearchErrorBinding>(
                { inflater, parent -> TaItemSearchErrorBinding.inflate(inflater, parent, false) }
            ) {
                // Retry is handed to the view model; the row binds no data.
                binding.retryBtn.setOnClickListener { resultsViewModel.retry() }
            })
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ticketsInfo = args.ticketsInfo
        // The route names and the formatted dates go on two lines. A missing place prints as null.
        binding.route.text = listOfNotNull(
            "${ticketsInfo.from?.name} — ${ticketsInfo.to?.name}",
            requireContext().formatSelectedDates(ticketsInfo.dates, true),
        ).joinToString("\n")
        binding.list.adapter = adapter
        // Hidden unless favourites are enabled in the SDK config.
        binding.saveBtn.isVisible = TravelSdk.config.flightsFavoritesEnabled
        binding.saveBtn.setOnClickListener {
            with(FlightsComponent.get().favoriteFlightsPreferences()) {
                // The search is added only once; an equal entry already saved is not added again.
                if (ticketsInfo !in favoriteFlights) favoriteFlights = favoriteFlights + ticketsInfo
            }
        }
        // The button turns off while the view model reports this search among the favourites.
        resultsViewModel.isSaved(FlightsComponent.get().favoriteFlightsPreferences().favoriteFlightsFlow)
            .collectInLifecycle(viewLifecycleOwner) { binding.saveBtn.isEnabled = !it }
        binding.priceChartBtn.setOnClickListener {
            findNavController().navigate(SearchResultsFragmentDirections.openPriceChartDialog(ticketsInfo))
        }
        binding.filtersBtn.setOnClickListener {
            // Opens filters with the search info and fixed 0 and false arguments.
            findNavController().navigate(SearchResultsFragmentDirections.toFiltersFragment(ticketsInfo, 0, false))
        }
        resultsViewModel.results.collectInLifecycle(viewLifecycleOwner) { results ->
            binding.loader.isVisible = results.loading || !results.isOver
            binding.skeletons.isVisible = results.loading
            binding.emptyText.isVisible = results.isOver && results.items.isEmpty()
            // Filters stay off until a response exists.
            binding.filtersBtn.isEnabled = results.response != null
            adapter.submitList(results.items)
            showDirectFlights(results.response)
        }
    }

    /** A button per airline flying the route direct, from its cheapest ticket; it opens that ticket's card with the schedule. */
    private fun showDirectFlights(response: SearchResultsResponseDTO?) {
        // The buttons are rebuilt from scratch on each emission.
        binding.directFlights.removeAllViews()
        // Maps each airline code to its first listed name.
        val names = response?.airlines.orEmpty().mapValues { it.value.name.values.first() }
        response?.directFlights.orEmpty().forEach { group ->
            val proposal = group.cheapestTicket.proposals.minBy { it.price.value }
            val price = PriceFormatter.format(proposal.price.value, proposal.price.currencyCode)
            val airlines = group.airlines.joinToString { names.resolveDefault(it, null) }
            binding.directFlights.addView(Button(requireContext()).apply {
                text = getString(R.string.ta_search_results_direct_flights, airlines, price)
                setOnClickListener {
                    // Opens the card with true for the flag the list items pass as false, along
                    // with the formatted price.
                    findNavController().navigate(SearchResultsFragmentDirections.toTicketCardFragment(group.cheapestTicket.id, true, price))
                }
            })
        }
    }

    private fun direction(legs: List<SearchResultsFlightLegsDTO>): String {
        val first = legs.first()
        val last = legs.last()
        // Whole minutes from the first departure to the last arrival, using unix timestamps in
        // seconds. A gap of 9000 seconds gives 150 minutes, shown as 2h 30m.
        val minutes = ((last.arrivalUnixTimestamp - first.departureUnixTimestamp) / 60).toInt()
        // One leg means a direct flight. Otherwise transfers are legs minus one, so three legs
        // read as two transfers.
        val transfers = if (legs.size == 1) getString(R.string.ta_ticket_direct)
        else resources.getQuantityString(R.plurals.ta_transfers_count, legs.size - 1, legs.size - 1)
        return getString(
            R.string.ta_ticket_direction,
            first.origin, first.localDepartureDateTime.isoClock(),
            last.destination, last.localArrivalDateTime.isoClock(),
            "${minutes / 60}h ${minutes % 60}m, $transfers",
        )
    }

    companion object {
        /**
         * The results' view model, kept by the results screen's back stack entry so that the
         * filter screens and going back share it.
         */
        fun Fragment.searchResultViewModel(args: () -> SearchResultsFragmentArgs? = { null }) =
            viewModels<SearchResultViewModel>({ findNavController().getBackStackEntry(R.id.searchResultsFragment) }) {
                // The factory runs only when the back stack entry has no view model yet. In that
                // case args must be non-null, or checkNotNull fails with the message shown.
                // getBackStackEntry throws if the results destination is not on the back stack.
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(FlightsComponent.get()) {
                        // The view model is given the application context, which outlives this
                        // fragment.
                        SearchResultViewModel(
                            SearchResultViewModel.State(checkNotNull(args()) { "results screen first" }.ticketsInfo),
                            searchAffiliateRequestBuilder(),
                            searchTicketsUseCase(),
                            searchResultsUseCase(),
                            commonPreferences(),
                            flightsPreferences(),
                            requireContext().applicationContext,
                        ) as T
                    }
                }
            }
    }
}
