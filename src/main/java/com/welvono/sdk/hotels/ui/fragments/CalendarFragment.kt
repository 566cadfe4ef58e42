/*
 * Lets the user pick a stay's dates on a calendar while HotelDatesViewModel holds the selection.
 * Each tapped day is turned into one or two days in pick and sent as CalendarDatesSelected, and
 * every state shows the formatted dates. Dates passed in the arguments seed the view model on
 * first creation. Confirm leads to a Dismiss side effect, on which the current dates are returned
 * under DATES_REQUEST_KEY and the screen pops.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentHotelsCalendarBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel.Wish
import com.welvono.sdk.hotels.utils.formatSelectedDates
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.ui.utils.toDate
import com.welvono.sdk.internal.utils.getParcelableCompat
import com.welvono.sdk.internal.utils.toCalendarDate
import com.welvono.sdk.internal.utils.today
import java.time.LocalDate
import javax.inject.Inject

/**
 * The stay's dates: the first day picked is the check-in, a later one the check-out (an earlier
 * one starts over).
 */
internal class CalendarFragment : BaseFragment(R.layout.ta_fragment_hotels_calendar) {

    /**
     * HotelsComponent fills this field in inject(), and the viewModels delegate reads it only when
     * the view model is first used.
     */
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private val binding by viewBinding(TaFragmentHotelsCalendarBinding::bind)

    override val viewModel: HotelDatesViewModel by viewModels { vmFactory }

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument dates are sent only on first creation, so a recreation keeps the view
        // model's own selection.
        if (savedInstanceState == null) {
            requireArguments().getParcelableCompat(SearchHotelsFragment.DATES_ARG, SelectedDates.HotelDates::class.java)
                ?.let { viewModel.sendWish(Wish.DatesUpdated(it)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Setting minDate to today keeps past days from being picked.
            calendar.minDate = toDate(today())!!.time
            // The month arrives zero-based, hence the +1 for LocalDate.
            calendar.setOnDateChangedListener { _, year, month, dayOfMonth -> pick(LocalDate.of(year, month + 1, dayOfMonth)) }
            resetBtn.setOnClickListener { viewModel.sendWish(Wish.Reset) }
            doneBtn.setOnClickListener { viewModel.sendWish(Wish.Confirm) }
        }
        viewModel.state.collectInLifecycle(viewLifecycleOwner) {
            binding.datesText.text = requireContext().formatSelectedDates(it.selectedDates)
        }
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { handle(it) }
    }

    private fun pick(day: LocalDate) {
        val dates = viewModel.state.value.selectedDates
        val checkIn = dates.checkIn
        // If a check-in is set, there is no check-out, and the tapped day is later, both days are
        // sent; in every other case only the tapped day is sent. For example, with a check-in on
        // the 10th, tapping the 14th sends [10th, 14th], while tapping the 8th sends [8th] and
        // starts over.
        val picked = if (checkIn != null && dates.checkOut == null && day.isAfter(checkIn)) listOf(checkIn, day) else listOf(day)
        // Days for which toCalendarDate gives null are dropped by mapNotNull.
        viewModel.sendWish(Wish.CalendarDatesSelected(picked.mapNotNull { it.toCalendarDate() }))
    }

    private fun handle(effect: SideEffect) {
        when (effect) {
            is SideEffect.Dismiss -> {
                // The result carries the view model's selected dates as they are at dismissal.
                setFragmentResult(
                    SearchHotelsFragment.DATES_REQUEST_KEY,
                    bundleOf(SearchHotelsFragment.RESULT_KEY to viewModel.state.value.selectedDates),
                )
                findNavController().popBackStack()
            }
            is SideEffect.DatesSelected -> Unit
        }
    }
}
