/*
 * Edits a PassengersInfo taken from the arguments and returns it as a fragment result on done. The
 * three counters' minus and plus callbacks all go through update, which rejects any count that
 * breaks the limits. render then shows the counts and enables each button only where the next step
 * would pass update. The cabin class is kept in the same object and survives count changes.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentPassengersBinding
import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.utils.getParcelableCompat

/**
 * Adults, children and babies, and the cabin class. At least one adult; at most nine seats taken
 * (babies sit on laps, one per adult).
 */
internal class PassengersFragment : BaseFragment(R.layout.ta_fragment_passengers) {

    private val binding by viewBinding(TaFragmentPassengersBinding::bind)
    /**
     * Set in onViewCreated before any callback can run. Defaults apply when the arguments carry
     * none.
     */
    private lateinit var info: PassengersInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info = requireArguments().getParcelableCompat(TicketsFragment.PASSENGERS_ARG, PassengersInfo::class.java) ?: PassengersInfo()
        with(binding) {
            adults.setLabels(R.string.ta_passengers_adults, R.string.ta_passengers_adults_description)
            children.setLabels(R.string.ta_passengers_children, R.string.ta_passengers_children_description)
            babies.setLabels(R.string.ta_passengers_babies, R.string.ta_passengers_babies_description)
            // Each callback asks for the new count, and update decides whether it is allowed.
            adults.setCallbacks({ update(adults = info.adultsCount - 1) }, { update(adults = info.adultsCount + 1) })
            children.setCallbacks({ update(children = info.childrenCount - 1) }, { update(children = info.childrenCount + 1) })
            babies.setCallbacks({ update(babies = info.babiesCount - 1) }, { update(babies = info.babiesCount + 1) })
            flightType.check(if (info.flightType == FlightType.BUSINESS) R.id.business else R.id.economy)
            flightType.setOnCheckedChangeListener { _, checkedId ->
                info = info.copy(flightType = if (checkedId == R.id.business) FlightType.BUSINESS else FlightType.ECONOMY)
            }
            doneBtn.setOnClickListener {
                setFragmentResult(TicketsFragment.PASSENGERS_REQUEST_KEY, bundleOf(TicketsFragment.RESULT_KEY to info))
                findNavController().popBackStack()
            }
        }
        render()
    }

    private fun update(
        adults: Int = info.adultsCount,
        children: Int = info.childrenCount,
        babies: Int = info.babiesCount,
    ) {
        // A change is rejected when it would leave no adult, make a count negative, give more
        // babies than adults, or put more than nine adults and children together. Babies do not
        // count toward that nine. With 4 adults and 5 children, plus is refused on both.
        if (adults < 1 || children < 0 || babies < 0 || babies > adults || adults + children > MAX_SEATS) return
        // The cabin class is carried over into the new object.
        info = PassengersInfo(adults, children, babies, flightType = info.flightType)
        render()
    }

    private fun render() = with(binding) {
        adults.setPassengerCount(info.adultsCount)
        children.setPassengerCount(info.childrenCount)
        babies.setPassengerCount(info.babiesCount)
        // Adults can go down only while more than one remains and babies stay below adults. With 2
        // adults and 2 babies, the minus button is off.
        adults.setButtonsEnabled(info.adultsCount > 1 && info.babiesCount < info.adultsCount, info.adultsCount + info.childrenCount < MAX_SEATS)
        children.setButtonsEnabled(info.childrenCount > 0, info.adultsCount + info.childrenCount < MAX_SEATS)
        babies.setButtonsEnabled(info.babiesCount > 0, info.babiesCount < info.adultsCount)
    }

    private companion object {
        const val MAX_SEATS = 9
    }
}
