/*
 * Edits the shared search-results filter in place: each control's listener copies the current
 * filter with one field changed and passes it to applyFilter on the view model the results screen
 * also holds. render then redraws every control from each Results the view model emits. Because
 * render sets the controls itself, the listeners ignore those updates, either through the fromUser
 * flag or by comparing with the stored value. The sort, agents, airlines, airports and
 * transfer-airports screens receive the current selections as navigation arguments.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentFiltersBinding
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment.Companion.searchResultViewModel
import com.welvono.sdk.flights.ui.viewmodels.SavedFilter
import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.utils.PriceFormatter

/**
 * Sort and filters of the results. Each change applies at once, so the results behind follow it;
 * reset brings back the unfiltered list.
 */
internal class FiltersFragment : BaseFragment(R.layout.ta_fragment_filters) {

    private val binding by viewBinding(TaFragmentFiltersBinding::bind)
    private val args by navArgs<FiltersFragmentArgs>()
    /**
     * Taken from the results screen's back stack entry without arguments, so the results screen
     * must already have created the view model.
     */
    private val resultsViewModel by searchResultViewModel()
    /**
     * A getter read afresh on each use, so each listener copies the latest filter rather than the
     * one present when the view was created.
     */
    private val filter get() = resultsViewModel.results.value.filter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a search with a return date shows the return-departure slider and its label.
        val roundTrip = args.ticketsInfo.dates.returnDate != null
        with(binding) {
            returnText.isVisible = roundTrip
            returnDeparture.isVisible = roundTrip
            sortBtn.setOnClickListener { navigate(FilterFragmentDirections.toFilterSort(filter.selectedSort)) }
            agentsBtn.setOnClickListener { navigate(FilterFragmentDirections.toFilterAgents(filter.selectedAgents.toTypedArray())) }
            airlinesBtn.setOnClickListener {
                navigate(FilterFragmentDirections.toFilterAirlines(filter.selectedAirlines.toTypedArray(), filter.selectedAlliances.toTypedArray()))
            }
            airportsBtn.setOnClickListener {
                navigate(FilterFragmentDirections.toFilterAirports(
                    filter.toAirportsDeparture.toTypedArray(), filter.toAirportsArrival.toTypedArray(),
                    filter.backAirportsDeparture.toTypedArray(), filter.backAirportsArrival.toTypedArray(),
                ))
            }
            transferAirportsBtn.setOnClickListener {
                navigate(FilterFragmentDirections.toFilterTransferAirports(filter.transferAirports.toTypedArray()))
            }
            resetBtn.setOnClickListener { resultsViewModel.applyFilter(SavedFilter()) }
            showBtn.setOnClickListener { findNavController().popBackStack() }
            // Radio ids map to a transfer limit: none is 0, one is 1, and any other choice is
            // null, meaning no limit. render maps back the same way.
            transfers.setOnCheckedChangeListener { _, id ->
                val count = when (id) {
                    R.id.transfersNone -> 0
                    R.id.transfersOne -> 1
                    else -> null
                }
                // Skipping an equal value stops the check() call in render from applying the same
                // filter again.
                if (count != filter.transferCount) resultsViewModel.applyFilter(filter.copy(transferCount = count))
            }
            baggage.setOnCheckedChangeListener { _, checked ->
                val option = if (checked) BaggageOptions.FULL_BAGGAGE else null
                // The box only sets or clears full baggage. An equal value is skipped for the same
                // reason as with transfers.
                if (option != filter.baggage) resultsViewModel.applyFilter(filter.copy(baggage = option))
            }
            price.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // A price at the bar's minimum is stored as null, meaning no lower limit. With
                    // bounds 120..900, progress 120 gives null and 300 gives 300.0. Only user
                    // drags apply, since render sets progress itself.
                    if (fromUser) resultsViewModel.applyFilter(filter.copy(minPrice = progress.toDouble().takeIf { it > seekBar.min }))
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
            // A full 0–24 range is stored as null, so an untouched slider adds no departure-time
            // limit.
            departure.addOnChangeListener { slider, _, fromUser ->
                if (fromUser) resultsViewModel.applyFilter(filter.copy(toDeparture = slider.values.takeUnless { it == FULL_DAY }))
            }
            returnDeparture.addOnChangeListener { slider, _, fromUser ->
                if (fromUser) resultsViewModel.applyFilter(filter.copy(backDeparture = slider.values.takeUnless { it == FULL_DAY }))
            }
        }
        resultsViewModel.results.collectInLifecycle(viewLifecycleOwner) { render(it) }
    }

    private fun render(results: com.welvono.sdk.flights.ui.viewmodels.SearchResultViewModel.Results) = with(binding) {
        val filter = results.filter
        sortBtn.text = getString(filter.selectedSort.sortName)
        transfers.check(when (filter.transferCount) {
            0 -> R.id.transfersNone
            1 -> R.id.transfersOne
            else -> R.id.transfersAny
        })
        baggage.isChecked = filter.baggage == BaggageOptions.FULL_BAGGAGE
        // Range and progress follow the response's price bounds, and a null minPrice puts the
        // thumb at the lower bound. With no response the bar keeps its previous range.
        results.response?.filterBoundaries?.price?.let { bounds ->
            price.min = bounds.min.toInt()
            price.max = bounds.max.toInt()
            price.progress = (filter.minPrice ?: bounds.min).toInt()
        }
        // The label reads progress after it has been set, so it shows the applied minimum or the
        // lower bound.
        priceText.text = getString(R.string.ta_filter_price, PriceFormatter.format(price.progress.toDouble()))
        departure.values = filter.toDeparture ?: FULL_DAY
        returnDeparture.values = filter.backDeparture ?: FULL_DAY
        // Hours are truncated for the label: values 6.5 and 18 show as 6 and 18.
        departureText.text = getString(R.string.ta_filter_departure, departure.values.first().toInt(), departure.values.last().toInt())
        returnText.text = getString(R.string.ta_filter_return, returnDeparture.values.first().toInt(), returnDeparture.values.last().toInt())
        // The count is the number of the response's tickets, or zero when there is no response.
        showBtn.text = getString(R.string.ta_filter_show, results.response?.tickets?.size ?: 0)
    }

    private fun navigate(directions: androidx.navigation.NavDirections) = findNavController().navigate(directions)

    private companion object {
        // Hours of the day as slider values. A slider equal to this list means no time filter.
        val FULL_DAY = listOf(0f, 24f)
    }
}
