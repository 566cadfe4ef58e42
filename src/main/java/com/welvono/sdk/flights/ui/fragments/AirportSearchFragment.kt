/*
 * Lets the user choose a departure or an arrival place. Every text change starts a search that
 * cancels the one before, so only the latest query fills the list. Empty text shows the airports
 * found from the device's geo-IP location together with the places chosen before. Choosing a place
 * moves it to the front of that place type's recent list in preferences, sends it back as a
 * fragment result under TicketsFragment's request key, and pops this screen. The placeType
 * argument decides which recent list is read and written.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentAirportSearchBinding
import com.welvono.sdk.databinding.TaItemAirportResultBinding
import com.welvono.sdk.databinding.TaItemAirportRowBinding
import com.welvono.sdk.databinding.TaItemFooterBinding
import com.welvono.sdk.databinding.TaItemRecentSearchBinding
import com.welvono.sdk.databinding.TaItemSectionHeaderBinding
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.flights.data.entity.result.FlightsLocationSelection
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.getParcelableCompat
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import flightitems.AirportResultItem
import flightitems.AirportRowItem
import flightitems.RecentSearchItem
import com.welvono.sdk.hotels.ui.items.decorations.FullWidthDividerDecoration
import com.welvono.sdk.hotels.ui.items.decorations.VerticalSpacingDecoration
import items.FooterItem
import items.SectionHeaderItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mappers.toLocationInfo

/**
 * Place search for the departure or the arrival: matching cities with their airports as the text
 * is typed; with no text, the airports near the device and the places searched before.
 */
internal class AirportSearchFragment : BaseFragment(R.layout.ta_fragment_airport_search) {

    private val binding by viewBinding(TaFragmentAirportSearchBinding::bind)
    /**
     * The component is taken once at construction. The use cases are fetched from it again on each
     * search.
     */
    private val component = FlightsComponent.get()
    private val itemBuilder by lazy { component.airportSearchItemBuilder() }
    /**
     * The argument must be set, or !! throws. Being lazy, it is first read on a search or a click,
     * when the arguments are already attached.
     */
    private val placeType by lazy {
        requireArguments().getParcelableCompat(TicketsFragment.PLACE_TYPE_ARG, FlightsPlaceType::class.java)!!
    }
    /**
     * Holds only the running search, so that a slower earlier query can't overwrite the list of a
     * later one.
     */
    private var searchJob: Job? = null

    /**
     * One delegate per item type, keyed by layout. The three place item types all call choose with
     * their airport.
     */
    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            // Joins the code and the country, skipping nulls. If both are null, the details line
            // is empty.
            add(R.layout.ta_item_airport_result, adapterDelegateViewBinding<AirportResultItem, Item, TaItemAirportResultBinding>(
                { inflater, parent -> TaItemAirportResultBinding.inflate(inflater, parent, false) }
            ) {
                binding.root.setOnClickListener { choose(item.airport) }
                bind {
                    binding.name.text = item.airport.name
                    binding.details.text = listOfNotNull(item.airport.code, item.airport.countryName).joinToString(", ")
                }
            })
            // A city shows its main airport's name, and any other place shows its own name, each
            // with the place's code.
            add(R.layout.ta_item_airport_row, adapterDelegateViewBinding<AirportRowItem, Item, TaItemAirportRowBinding>(
                { inflater, parent -> TaItemAirportRowBinding.inflate(inflater, parent, false) }
            ) {
                binding.root.setOnClickListener { choose(item.airport) }
                bind {
                    val airport = item.airport
                    binding.name.text = if (airport.type == Type.CITY) "${airport.mainAirportName} (${airport.code})"
                    else "${airport.name} (${airport.code})"
                }
            })
            add(R.layout.ta_item_recent_search, adapterDelegateViewBinding<RecentSearchItem, Item, TaItemRecentSearchBinding>(
                { inflater, parent -> TaItemRecentSearchBinding.inflate(inflater, parent, false) }
            ) {
                binding.root.setOnClickListener { choose(item.airport) }
                bind { binding.name.text = "${item.airport.name} (${item.airport.code})" }
            })
            add(R.layout.ta_item_section_header, adapterDelegateViewBinding<SectionHeaderItem, Item, TaItemSectionHeaderBinding>(
                { inflater, parent -> TaItemSectionHeaderBinding.inflate(inflater, parent, false) }
            ) {
                bind { binding.title.text = item.title }
            })
            // Footers have no data to bind.
            add(R.layout.ta_item_footer, adapterDelegateViewBinding<FooterItem, Item, TaItemFooterBinding>(
                { inflater, parent -> TaItemFooterBinding.inflate(inflater, parent, false) }
            ) {})
        },
    )

    /**
     * search("") fills the list with nearby and recent places before anything is typed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        binding.list.addItemDecoration(FullWidthDividerDecoration(requireContext()))
        binding.list.addItemDecoration(VerticalSpacingDecoration())
        // The text is trimmed, so input of only spaces counts as empty and shows the nearby view.
        binding.searchInput.doAfterTextChanged { search(it?.toString().orEmpty().trim()) }
        search("")
    }

    private fun recentAirports(): List<AirportDTO> = with(component.flightsPreferences()) {
        if (placeType == FlightsPlaceType.DEPARTURE) lastSearchedDepartAirports else lastSearchedArriveAirports
    }

    /**
     * Called on every text change. It needs the view to exist, since it uses viewLifecycleOwner
     * and the binding.
     */
    private fun search(text: String) {
        searchJob?.cancel()
        // Runs in the view's lifecycle scope, so the search is cancelled when the view is
        // destroyed.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            binding.loading.isVisible = true
            val items = if (text.isEmpty()) {
                // A null geo-IP result gives no nearby places. Otherwise its iata code is searched
                // as text, and a failed search gives an empty list.
                val nearby = component.geoIpUseCase()()?.let { component.searchAirportsUseCase()(it.iata).getOrNull() }.orEmpty()
                itemBuilder.buildSearchResultsWithRecent(nearby, showNearby = true, lastSearchedAirports = recentAirports())
            } else {
                // A failed search shows an empty result, not an error.
                itemBuilder.buildSearchResults(component.searchAirportsUseCase()(text).getOrNull().orEmpty())
            }
            binding.loading.isVisible = false
            // The empty message appears only for typed text when the list holds nothing but
            // footers. An empty query never shows it.
            binding.emptyText.isVisible = text.isNotEmpty() && items.none { it !is FooterItem }
            adapter.submitList(items)
        }
    }

    private fun choose(airport: AirportDTO) {
        with(component.flightsPreferences()) {
            // Puts the choice first, removes an older entry with the same id, and keeps at most
            // RECENT_COUNT. Example: [B, A, C, D, E] and choosing A gives [A, B, C, D, E].
            // Choosing F gives [F, B, A, C, D].
            val recent = (listOf(airport) + recentAirports().filter { it.id != airport.id }).take(RECENT_COUNT)
            if (placeType == FlightsPlaceType.DEPARTURE) lastSearchedDepartAirports = recent else lastSearchedArriveAirports = recent
        }
        // The result carries the placeType, so the receiver knows which field the place fills.
        setFragmentResult(
            TicketsFragment.PLACE_REQUEST_KEY,
            bundleOf(TicketsFragment.RESULT_KEY to FlightsLocationSelection(airport.toLocationInfo(), placeType)),
        )
        findNavController().popBackStack()
    }

    private companion object {
        const val RECENT_COUNT = 5
    }
}
