/*
 * Lets the user pick a departure and an optional return on a calendar view, then hands the dates
 * back to the tickets screen. The arguments give the starting dates, the route, and a flag that
 * can forbid a return. Each tap goes through pick, which decides whether the day becomes the
 * return or a new departure, and render refreshes the label and the done button. Finishing stores
 * the dates, sends them as a fragment result under the calendar request key and pops back.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentFlightsCalendarBinding
import com.welvono.sdk.flights.data.entity.args.FlightsCalendarInfoArguments
import com.welvono.sdk.flights.data.entity.result.FlightsCalendarInfoResult
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.utils.formatSelectedDates
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.utils.getParcelableCompat
import com.welvono.sdk.internal.ui.utils.toDate
import com.welvono.sdk.internal.utils.today
import java.time.LocalDate
import java.time.YearMonth
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.welvono.sdk.internal.utils.dayMonthLongFormat
import com.welvono.sdk.internal.utils.toLocalDate

/**
 * The dates of the trip: the first day picked is the departure, the next one the return (a day
 * before the departure starts over). Days before today cannot be picked. Below, the route's prices
 * by day of the month.
 */
internal class FlightsCalendarFragment : BaseFragment(R.layout.ta_fragment_flights_calendar) {

    private val binding by viewBinding(TaFragmentFlightsCalendarBinding::bind)
    /**
     * The current selection, replaced whole on every change. It is empty until the arguments are
     * read.
     */
    private var dates = SelectedDates.FlightDates()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments().getParcelableCompat(TicketsFragment.CALENDAR_ARG, FlightsCalendarInfoArguments::class.java)
        dates = args?.flightDates ?: SelectedDates.FlightDates()
        // A missing flag means returns are allowed.
        val showReturn = requireArguments().getBoolean(TicketsFragment.SHOW_RETURN_ARG, true)
        with(binding) {
            calendar.minDate = toDate(today())!!.time
            // CalendarView months are zero-based, hence month + 1.
            calendar.setOnDateChangedListener { _, year, month, dayOfMonth ->
                pick(LocalDate.of(year, month + 1, dayOfMonth), showReturn)
            }
            oneWayBtn.setOnClickListener {
                // Keeps the departure, drops any return and finishes at once.
                dates = SelectedDates.FlightDates(dates.departDate, null)
                finish()
            }
            doneBtn.setOnClickListener { finish() }
        }
        render()
        // Prices load only when both ends of the route are known. They cover the month of the
        // departure, or of today when there is no departure.
        if (args?.from != null && args.to != null) {
            showPrices(args.from.iata, args.to.iata, YearMonth.from(dates.departDate ?: today()), !showReturn)
        }
    }

    /** The route's prices by day of the month, coloured as the builder says. */
    private fun showPrices(origin: String, destination: String, month: YearMonth, oneWay: Boolean) {
        val component = FlightsComponent.get()
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed request yields an empty list, so the price rows are simply cleared.
            val prices = component.calendarPricesUseCase()(origin, destination, month, oneWay).getOrNull()?.prices.orEmpty()
            binding.prices.removeAllViews()
            component.calendarPriceItemBuilder().buildPriceCalendarItems(prices)
                .sortedBy { it.date.date }
                .forEach { item ->
                    binding.prices.addView(TextView(requireContext()).apply {
                        text = getString(R.string.ta_calendar_day_price, item.date.toLocalDate()?.format(dayMonthLongFormat), item.price)
                        setTextColor(item.color)
                    })
                }
        }
    }

    private fun pick(day: LocalDate, showReturn: Boolean) {
        // Days before today are ignored here as well as by minDate.
        if (day.isBefore(today())) return
        val depart = dates.departDate
        // A day becomes the return only if returns are allowed, a departure is set, no return is
        // set yet and the day is not before the departure. Otherwise it starts a new departure.
        // With a departure on 10 May, tapping 14 May sets the return; tapping 20 May after that
        // makes 20 May the departure and clears the return.
        dates = if (showReturn && depart != null && dates.returnDate == null && !day.isBefore(depart)) {
            SelectedDates.FlightDates(depart, day)
        } else {
            SelectedDates.FlightDates(day, null)
        }
        render()
    }

    private fun render() {
        binding.datesText.text = requireContext().formatSelectedDates(dates, true)
        // Done needs at least a departure.
        binding.doneBtn.isEnabled = dates.departDate != null
    }

    private fun finish() {
        // Also stored as the last searched flight dates in flight preferences before the result is
        // sent.
        FlightsComponent.get().flightsPreferences().lastSearchedFlightDates = dates
        setFragmentResult(TicketsFragment.CALENDAR_REQUEST_KEY, bundleOf(TicketsFragment.RESULT_KEY to FlightsCalendarInfoResult(dates)))
        findNavController().popBackStack()
    }
}
