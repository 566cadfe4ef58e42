/*
 * Lets the user pick the sort order of the results, with one radio button per SearchResultsSorting
 * entry. Clicking a button copies that sort into the current filter, applies it through the shared
 * view model and goes back. Done only goes back.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentFilterOptionsBinding
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment.Companion.searchResultViewModel
import com.welvono.sdk.flights.utils.SearchResultsSorting
import com.welvono.sdk.internal.ui.base.BaseFragment

/** The order of the results: choosing one applies it and goes back. */
internal class FilterSortFragment : BaseFragment(R.layout.ta_fragment_filter_options) {

    /**
     * Reuses the filter options layout, whose container holds the radio group.
     */
    private val binding by viewBinding(TaFragmentFilterOptionsBinding::bind)
    private val args by navArgs<FilterSortFragmentArgs>()
    private val resultsViewModel by searchResultViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = RadioGroup(requireContext())
        SearchResultsSorting.entries.forEach { sort ->
            group.addView(RadioButton(requireContext()).apply {
                // RadioGroup needs each button to have an id to keep only one checked.
                id = View.generateViewId()
                text = getString(sort.sortName)
                // The initial check comes from the navigation argument, not from the view model's
                // filter.
                isChecked = sort == args.selectedSort
                setOnClickListener {
                    // Applies even when the chosen sort is already the current one.
                    resultsViewModel.applyFilter(resultsViewModel.results.value.filter.copy(selectedSort = sort))
                    findNavController().popBackStack()
                }
            })
        }
        binding.options.addView(group)
        // Leaves the filter unchanged.
        binding.doneBtn.setOnClickListener { findNavController().popBackStack() }
    }
}
