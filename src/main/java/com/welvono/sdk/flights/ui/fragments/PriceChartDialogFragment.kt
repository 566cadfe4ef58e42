/*
 * Shows a scrollable bar chart of the route's cheapest price per day for this month and the next
 * twelve, and restarts the results search from a day the user picks. Prices for the thirteen
 * months load in parallel when the view is created. select rebuilds the chart items around the
 * chosen day, updates the caption and scrolls that bar to the centre. search then replaces the
 * results destination with one whose dates start on that day.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogPriceChartBinding
import com.welvono.sdk.databinding.TaItemPriceChartBinding
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.builders.PriceChartBuilder
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.flights.ui.utils.CenterSmoothScroller
import com.welvono.sdk.flights.ui.utils.PriceChartMonthDecoration
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.PriceFormatter
import com.welvono.sdk.internal.utils.dayMonthLongFormat
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/**
 * One bar a day for a year of the route's prices; choosing a day and searching shows the results
 * for that day (a return keeps its distance from the departure).
 */
internal class PriceChartDialogFragment : DialogFragment() {

    private val args by navArgs<PriceChartDialogFragmentArgs>()
    private lateinit var binding: TaDialogPriceChartBinding
    /**
     * The cheapest price per local day. It is empty until loading ends, and stays empty if the
     * route is incomplete.
     */
    private var prices: Map<LocalDate, CalendarPriceDTO> = emptyMap()
    /**
     * Starts at the search's departure or today, and is the day search uses.
     */
    private var selected: LocalDate = LocalDate.now()

    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            add(PriceChartItem.VIEW_TYPE, adapterDelegateViewBinding<PriceChartItem, Item, TaItemPriceChartBinding>(
                { inflater, parent -> TaItemPriceChartBinding.inflate(inflater, parent, false) }
            ) {
                // Dummy bars cannot be chosen.
                binding.root.setOnClickListener { if (item.state != PriceChartItem.State.DUMMY) select(item.date) }
                bind {
                    // Bar height is progress, clamped to 0..1, times 140 dp converted to pixels.
                    // Progress 0.5 on a density-2 screen gives 140 px.
                    binding.bar.updateLayoutParams { height = (item.progress.coerceIn(0f, 1f) * BAR_HEIGHT_DP * resources.displayMetrics.density).toInt() }
                    binding.bar.setBackgroundResource(
                        if (item.state == PriceChartItem.State.SELECTED) R.color.ta_chart_bar_selected else R.color.ta_chart_bar
                    )
                }
            })
        },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TaDialogPriceChartBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ticketsInfo = args.ticketsInfo
        selected = ticketsInfo.dates.departDate ?: LocalDate.now()
        binding.chart.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.chart.adapter = adapter
        binding.chart.addItemDecoration(PriceChartMonthDecoration(requireContext()))
        binding.searchBtn.setOnClickListener { search() }
        // Without both airport codes no prices load, so the chart stays empty; searching still
        // works with the selected day.
        val from = ticketsInfo.from?.iata ?: return
        val to = ticketsInfo.to?.iata ?: return
        val useCase = FlightsComponent.get().calendarPricesUseCase()
        viewLifecycleOwner.lifecycleScope.launch {
            // One-way searches ask for one-way prices.
            val oneWay = ticketsInfo.dates.returnDate == null
            // Each month is its own async request, and a failing month contributes nothing. Prices
            // without a departure time are dropped, and the rest are grouped by their day in the
            // device's time zone and reduced to the lowest value per day.
            prices = (0L..12L).map { YearMonth.now().plusMonths(it) }
                .map { month -> async { useCase(from, to, month, oneWay).getOrNull()?.prices.orEmpty() } }
                .awaitAll().flatten()
                .filter { it.departureAt != null }
                .groupBy { it.departureAt!!.toInstant().atZone(ZoneId.systemDefault()).toLocalDate() }
                .mapValues { (_, dayPrices) -> dayPrices.minBy { it.value } }
            // The chart is drawn only once the prices are in.
            select(selected)
        }
    }

    private fun select(date: LocalDate) {
        selected = date
        // The whole list is rebuilt on every selection, since the selected bar's state changes.
        val items = PriceChartBuilder(requireContext()).buildPriceChart(prices, date)
        adapter.submitList(items)
        // A day with no price shows a dash.
        binding.selected.text = getString(
            R.string.ta_price_chart_day, date.format(dayMonthLongFormat), prices[date]?.let { PriceFormatter.format(it.value) } ?: "—",
        )
        // Scrolls only if the builder marked the chosen day as selected.
        val index = items.indexOfFirst { it.date == date && it.state == PriceChartItem.State.SELECTED }
        if (index >= 0) binding.chart.layoutManager?.startSmoothScroll(CenterSmoothScroller(requireContext()).apply { targetPosition = index })
    }

    /** The search again, its departure on the chosen day. */
    private fun search() {
        val info = args.ticketsInfo
        // The number of days between the original departure and the chosen day, or zero when there
        // was no departure. Departing on the 10th and returning on the 17th, choosing the 12th
        // gives a shift of 2 and a return on the 19th.
        val shift = java.time.temporal.ChronoUnit.DAYS.between(info.dates.departDate ?: selected, selected)
        val dates = info.dates.copy(departDate = selected, returnDate = info.dates.returnDate?.plusDays(shift))
        // Pops the existing results destination inclusively before navigating, so the back stack
        // holds one results screen.
        findNavController().navigate(
            R.id.ta_flights_results,
            SearchResultsFragmentArgs(info.copy(dates = dates)).toBundle(),
            navOptions { popUpTo(R.id.ta_flights_results) { inclusive = true } },
        )
    }

    private companion object {
        const val BAR_HEIGHT_DP = 140
    }
}
