/*
 * Base for filter screens that show options as checkboxes. A subclass turns the current filter
 * boundaries and its navigation arguments into groups. The base adds one checkbox per option, in
 * group order, into one container. Done folds each group's apply over the filter current at that
 * moment, passes the result to the shared results view model, and goes back.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentFilterOptionsBinding
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment.Companion.searchResultViewModel
import com.welvono.sdk.flights.ui.viewmodels.SavedFilter
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.ui.base.BaseFragment

/**
 * A list of the options that the results offer, each checked when chosen; done applies the
 * choice to the results' filter. Each filter screen says which option groups it shows.
 */
internal abstract class FilterOptionsFragment : BaseFragment(R.layout.ta_fragment_filter_options) {

    /** A group of options: their keys and labels, those chosen, and how a choice changes the filter. */
    class Group(
        val options: Map<String, String>,
        val selected: Collection<String>,
        val apply: (SavedFilter, List<String>) -> SavedFilter,
    )

    private val binding by viewBinding(TaFragmentFilterOptionsBinding::bind)
    /**
     * Shared with the results screen, so applyFilter changes the list the user returns to.
     */
    protected val resultsViewModel by searchResultViewModel()

    /**
     * Called once per view creation. The initial checks come from each group's selected keys.
     */
    protected abstract fun groups(boundaries: FilterBoundariesDTO): List<Group>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Without boundaries, no options are shown and done has no listener.
         */
        val boundaries = resultsViewModel.results.value.response?.filterBoundaries ?: return
        val boxes = groups(boundaries).map { group ->
            group to group.options.map { (key, label) ->
                CheckBox(requireContext()).apply {
                    text = label
                    // The tag holds the option key, so the filter gets keys, not labels.
                    tag = key
                    isChecked = key in group.selected
                    binding.options.addView(this)
                }
            }
        }
        binding.doneBtn.setOnClickListener {
            // Starts from the filter as it is when done is clicked. Each group replaces only its
            // own field, with the checked keys in option order, not in click order.
            val filter = boxes.fold(resultsViewModel.results.value.filter) { filter, (group, checkBoxes) ->
                group.apply(filter, checkBoxes.filter { it.isChecked }.map { it.tag as String })
            }
            resultsViewModel.applyFilter(filter)
            findNavController().popBackStack()
        }
    }
}

/**
 * A single group of sellers, preselected from the navigation argument.
 */
internal class FilterAgentsFragment : FilterOptionsFragment() {
    override fun groups(boundaries: FilterBoundariesDTO) = listOf(
        Group(boundaries.agents.orEmpty(), FilterAgentsFragmentArgs.fromBundle(requireArguments()).selectedAgents.toList()) { filter, chosen ->
            filter.copy(selectedAgents = chosen)
        },
    )
}

/**
 * Two groups: airlines, then alliances, with alliance labels formatted through a string resource.
 */
internal class FilterAirlinesFragment : FilterOptionsFragment() {
    override fun groups(boundaries: FilterBoundariesDTO): List<Group> {
        val args = FilterAirlinesFragmentArgs.fromBundle(requireArguments())
        return listOf(
            Group(boundaries.airlines.orEmpty(), args.selectedAirlines.toList()) { filter, chosen -> filter.copy(selectedAirlines = chosen) },
            Group(
                boundaries.alliances.orEmpty().mapValues { getString(R.string.ta_filter_alliance, it.value) },
                args.selectedAlliances.toList(),
            ) { filter, chosen -> filter.copy(selectedAlliances = chosen) },
        )
    }
}

/**
 * boundaries.airports is keyed "0" for the outward journey and "1" for the way back. Without "1",
 * listOfNotNull drops both return groups. The outward groups are always present, and can be empty.
 */
internal class FilterAirportsFragment : FilterOptionsFragment() {
    override fun groups(boundaries: FilterBoundariesDTO): List<Group> {
        val args = FilterAirportsFragmentArgs.fromBundle(requireArguments())
        val there = boundaries.airports?.get("0")
        val back = boundaries.airports?.get("1")
        // Puts "name (code)" into the label resource, while the key stays the code.
        fun options(airports: Map<String, String>?, label: Int) =
            airports.orEmpty().mapValues { (code, name) -> getString(label, "$name ($code)") }
        return listOfNotNull(
            Group(options(there?.departure, R.string.ta_filter_departure_airport), args.toAirportsDeparture.toList()) { f, c -> f.copy(toAirportsDeparture = c) },
            Group(options(there?.arrival, R.string.ta_filter_arrival_airport), args.toAirportsArrival.toList()) { f, c -> f.copy(toAirportsArrival = c) },
            back?.let { Group(options(it.departure, R.string.ta_filter_back_departure_airport), args.backAirportsDeparture.toList()) { f, c -> f.copy(backAirportsDeparture = c) } },
            back?.let { Group(options(it.arrival, R.string.ta_filter_back_arrival_airport), args.backAirportsArrival.toList()) { f, c -> f.copy(backAirportsArrival = c) } },
        )
    }
}

/**
 * The option keys are shown as their own labels. The boundary map's values go unused.
 */
internal class FilterTransferAirportsFragment : FilterOptionsFragment() {
    override fun groups(boundaries: FilterBoundariesDTO) = listOf(
        Group(
            boundaries.transfersAirports.orEmpty().keys.associateWith { it },
            FilterTransferAirportsFragmentArgs.fromBundle(requireArguments()).transfersAirports.toList(),
        ) { filter, chosen -> filter.copy(transferAirports = chosen) },
    )
}
