/*
 * Runs the flight search form through SearchTicketsViewModel: the buttons send wishes, each state
 * is rendered into the form, and side effects open the place, calendar and passenger pickers, the
 * results, or a message. The pickers answer through fragment results under the request keys
 * registered in onCreate, and each answer becomes a SetFrom or SetTo, SelectDates or SetPassengers
 * wish. A link argument is sent as ParseLink only on first creation, while Resume is sent on every
 * resume.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentTicketsBinding
import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.flights.data.entity.args.FlightsCalendarInfoArguments
import com.welvono.sdk.flights.data.entity.result.FlightsCalendarInfoResult
import com.welvono.sdk.flights.data.entity.result.FlightsLocationSelection
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel.SideEffect
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel.Wish
import com.welvono.sdk.flights.utils.formatSelectedDates
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.isNotSameLocation
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.utils.getParcelableCompat

/**
 * The flight search form: places, dates, passengers and the search button. A "link" argument
 * (a shared search link) fills it and starts the search.
 */
internal class TicketsFragment : BaseFragment(R.layout.ta_fragment_tickets) {

    private val binding by viewBinding(TaFragmentTicketsBinding::bind)

    /**
     * The view model is scoped to this fragment and built from FlightsComponent the first time it
     * is used.
     */
    override val viewModel: SearchTicketsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                FlightsComponent.get().searchTicketsViewModel() as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered in onCreate, before any view exists, so results sent by a
        // picker are received on return; a bundle without a parcel under RESULT_KEY is ignored.
        setFragmentResultListener(PLACE_REQUEST_KEY) { _, bundle ->
            val selection = bundle.getParcelableCompat(RESULT_KEY, FlightsLocationSelection::class.java) ?: return@setFragmentResultListener
            viewModel.sendWish(
                if (selection.flightsPlaceType == FlightsPlaceType.DEPARTURE) Wish.SetFrom(selection.locationInfo)
                else Wish.SetTo(selection.locationInfo)
            )
        }
        setFragmentResultListener(CALENDAR_REQUEST_KEY) { _, bundle ->
            bundle.getParcelableCompat(RESULT_KEY, FlightsCalendarInfoResult::class.java)?.let { viewModel.sendWish(Wish.SelectDates(it.flightDates)) }
        }
        setFragmentResultListener(PASSENGERS_REQUEST_KEY) { _, bundle ->
            bundle.getParcelableCompat(RESULT_KEY, PassengersInfo::class.java)?.let { viewModel.sendWish(Wish.SetPassengers(it)) }
        }
        // The link is parsed only on first creation, so recreating the fragment does not parse it
        // again.
        if (savedInstanceState == null) {
            arguments?.getString(LINK_ARG)?.let { viewModel.sendWish(Wish.ParseLink(it)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            fromBtn.setOnClickListener { viewModel.sendWish(Wish.RequestPlaceSearch(FlightsPlaceType.DEPARTURE)) }
            toBtn.setOnClickListener { viewModel.sendWish(Wish.RequestPlaceSearch(FlightsPlaceType.ARRIVAL)) }
            swapBtn.setOnClickListener { viewModel.sendWish(Wish.SwapLocations) }
            datesBtn.setOnClickListener { viewModel.sendWish(Wish.RequestCalendar()) }
            passengersBtn.setOnClickListener { viewModel.sendWish(Wish.RequestPassengers) }
            searchBtn.setOnClickListener { viewModel.sendWish(Wish.Search) }
        }
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { render(it) }
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { handle(it) }
    }

    override fun onResume() {
        super.onResume()
        // Resume is sent on every resume, including each return from a picker screen.
        viewModel.sendWish(Wish.Resume)
    }

    private fun render(state: SearchTicketsViewModel.State) = with(binding) {
        val info = state.ticketsInfo
        // The hint is set again on every render, along with the texts.
        fromBtn.setHint(getString(R.string.ta_from))
        fromBtn.setText(info.from?.fullName)
        // Only the departure button shows the loader driven by state.loading.
        fromBtn.setLoader(state.loading)
        toBtn.setText(info.to?.fullName)
        datesBtn.text = requireContext().formatSelectedDates(info.dates, true)
        // totalCount selects the plural form and is also inserted as the number; the class is
        // economy for ordinal 0 and business otherwise. For example, 2 passengers with ordinal 1
        // give the plural text for 2, a comma, then the business string.
        passengersBtn.text = resources.getQuantityString(
            R.plurals.ta_passengers_count, info.passengersInfo.totalCount, info.passengersInfo.totalCount,
        ) + ", " + getString(if (info.passengersInfo.flightType.ordinal == 0) R.string.ta_economy else R.string.ta_business)
        // Search is enabled only when isNotSameLocation accepts the departure and destination and
        // a departure date is set; a return date is not required.
        searchBtn.isEnabled = info.from.isNotSameLocation(info.to) && info.dates.departDate != null
    }

    private fun handle(effect: SideEffect) {
        val navController = findNavController()
        when (effect) {
            is SideEffect.OpenSearchResults -> navController.navigate(TicketsDirections.toSearchResults(effect.ticketsInfo))
            is SideEffect.OpenPlaceSearch -> navController.navigate(
                R.id.toAirportSearchFragment, bundleOf(PLACE_TYPE_ARG to effect.flightsPlaceType),
            )
            is SideEffect.OpenCalendar -> navController.navigate(
                R.id.toFlightsCalendarFragment,
                bundleOf(
                    CALENDAR_ARG to FlightsCalendarInfoArguments(
                        effect.ticketsInfo.dates, effect.ticketsInfo.from, effect.ticketsInfo.to, fromDate = true,
                    ),
                    SHOW_RETURN_ARG to effect.returnTrip,
                ),
            )
            is SideEffect.OpenPassengers -> navController.navigate(
                R.id.toPassengersFragment, bundleOf(PASSENGERS_ARG to effect.passengersInfo),
            )
            is SideEffect.ShowMessage -> AlertDialog.Builder(requireContext())
                .setTitle(effect.titleRes)
                .setMessage(effect.descriptionRes)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    companion object {
        /**
         * LINK_ARG is read in onCreate, and the three request keys must match the keys the pickers
         * use in setFragmentResult, with the value stored under RESULT_KEY.
         */
        const val LINK_ARG = "link"
        const val PLACE_TYPE_ARG = "flightsPlaceType"
        const val CALENDAR_ARG = "calendarInfo"
        const val SHOW_RETURN_ARG = "showReturn"
        const val PASSENGERS_ARG = "passengersInfo"
        const val PLACE_REQUEST_KEY = "flights_place_request_key"
        const val CALENDAR_REQUEST_KEY = "flights_calendar_request_key"
        const val PASSENGERS_REQUEST_KEY = "flights_passengers_request_key"
        const val RESULT_KEY = "result"
    }
}
