/*
 * Hosts the hotel search form, whose values live in SearchHotelsViewModel. Each button opens a
 * picker screen. The picker returns its value as a fragment result under one of the request keys,
 * and the matching listener turns that value into a Wish for the view model. The view renders
 * again from the state flow, and the view model's OpenSearchResults side effect navigates to the
 * results with the requirements it carries.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentSearchHotelsBinding
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.Wish
import com.welvono.sdk.hotels.utils.formatGuests
import com.welvono.sdk.hotels.utils.formatSelectedDates
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.guests.GuestsInfo
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.utils.getParcelableCompat
import javax.inject.Inject

/**
 * The hotel search form (the Hotels tab's first screen): city or hotel, dates, guests and the
 * search button.
 */
internal class SearchHotelsFragment : BaseFragment(R.layout.ta_fragment_search_hotels) {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private val binding by viewBinding(TaFragmentSearchHotelsBinding::bind)

    override val viewModel: SearchHotelsViewModel by viewModels { vmFactory }

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners are registered in onCreate, on the fragment rather than on the view, so a
        // result sent while this screen is on the back stack is delivered once the screen is
        // started again. A bundle without a value of the expected type sends no wish.
        setFragmentResultListener(LOCATION_REQUEST_KEY) { _, bundle ->
            bundle.getParcelableCompat(RESULT_KEY, HotelLocationsSelection::class.java)?.let { viewModel.sendWish(Wish.SetLocation(it)) }
        }
        setFragmentResultListener(DATES_REQUEST_KEY) { _, bundle ->
            bundle.getParcelableCompat(RESULT_KEY, SelectedDates.HotelDates::class.java)?.let { viewModel.sendWish(Wish.SetDates(it)) }
        }
        setFragmentResultListener(GUESTS_REQUEST_KEY) { _, bundle ->
            bundle.getParcelableCompat(RESULT_KEY, GuestsInfo::class.java)?.let { viewModel.sendWish(Wish.SetGuests(it)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            placeBtn.setOnClickListener { findNavController().navigate(R.id.toSearchCityOrHotelFragment) }
            // The picker opens with the dates that are in state at tap time, passed under
            // DATES_ARG; the guests button does the same with GUESTS_ARG.
            datesBtn.setOnClickListener {
                findNavController().navigate(
                    R.id.toCalendarFragment, bundleOf(DATES_ARG to viewModel.state.value.requirements.periodDates),
                )
            }
            guestsBtn.setOnClickListener {
                findNavController().navigate(
                    R.id.toGuestsFragment, bundleOf(GUESTS_ARG to viewModel.state.value.requirements.guestsInfo),
                )
            }
            // Whether a search may start is decided by the view model; the button is enabled only
            // when state.canSearch is true.
            searchBtn.setOnClickListener { viewModel.sendWish(Wish.Search) }
        }
        // Both flows are collected against viewLifecycleOwner, the owner whose lifecycle ends with
        // this view.
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { render(it) }
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { handle(it) }
    }

    private fun render(state: SearchHotelsViewModel.State) = with(binding) {
        val requirements = state.requirements
        placeBtn.setText(requirements.cityOrHotel)
        datesBtn.text = requireContext().formatSelectedDates(requirements.periodDates)
        guestsBtn.text = requireContext().formatGuests(requirements.guestsInfo)
        searchBtn.isEnabled = state.canSearch
    }

    /**
     * Navigates to the results with the requirements carried by the effect, not with those read
     * from the current state.
     */
    private fun handle(effect: SideEffect) = when (effect) {
        is SideEffect.OpenSearchResults -> findNavController().navigate(
            HotelsSearchResultDirections.toOpenSearchResultAction(effect.requirements),
        )
    }

    /**
     * Holds the argument names passed to the picker screens, the request keys that results arrive
     * under, and the bundle key each result value is read from.
     */
    companion object {
        const val DATES_ARG = "hotelDates"
        const val GUESTS_ARG = "guestsInfo"
        const val LOCATION_REQUEST_KEY = "hotels_location_request_key"
        const val DATES_REQUEST_KEY = "hotels_dates_request_key"
        const val GUESTS_REQUEST_KEY = "hotels_guests_request_key"
        const val RESULT_KEY = "result"
    }
}
