/*
 * Tracks hotel check-in and check-out dates chosen on a calendar and turns each wish into a new
 * State or a side effect. Calendar selections are converted to dates and checked for length. A
 * stay longer than 30 days queues a Confirm wish back into intentions, and Confirm reduces to a
 * Dismiss side effect. OpenCalendar publishes the current dates, while Reset and ResetCheckOut
 * rewrite them and set isManualUpdateSelectedDates.
 */
package com.welvono.sdk.hotels.ui.viewmodels

import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel.State
import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.ui.base.BaseViewModel
import com.welvono.sdk.internal.utils.addThirtyDays
import com.welvono.sdk.internal.utils.toLocalDate
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import ru.cleverpumpkin.calendar.CalendarDate

internal class HotelDatesViewModel @Inject constructor() : BaseViewModel<Wish, State, SideEffect>() {

    override val _state = MutableStateFlow(State())

    override fun reduce(wish: Wish): State = with(state.value) {
        when (wish) {
            is Wish.DatesUpdated -> copy(
                selectedDates = wish.selectedDates,
                isManualUpdateSelectedDates = wish.isManualUpdate,
            )
            is Wish.CalendarDatesSelected -> {
                val dates = wish.calendarDates.toHotelDates()
                // The check only queues a wish and does not block the update, so the new dates are
                // still returned.
                validateDateRange(dates)
                copy(
                    selectedDates = dates,
                )
            }
            is Wish.OpenCalendar -> {
                // Sends the current dates wrapped in a fresh HotelDates and leaves State as it is.
                sideEffectChannel.trySend(
                    SideEffect.DatesSelected(
                        SelectedDates.HotelDates(selectedDates.checkIn, selectedDates.checkOut)
                    )
                )
                this
            }
            is Wish.ResetCheckOut -> copy(
                selectedDates = selectedDates.withDefaultCheckOut(),
                isManualUpdateSelectedDates = true,
            )
            is Wish.Reset -> copy(
                selectedDates = SelectedDates.HotelDates(null, null),
                isManualUpdateSelectedDates = false,
            )
            is Wish.Confirm -> {
                sideEffectChannel.trySend(SideEffect.Dismiss)
                this
            }
        }
    }

    // Confirms on its own once the selected stay is longer than 30 days.
    private fun validateDateRange(dates: SelectedDates.HotelDates) {
        dates.checkIn?.let { checkIn ->
            dates.checkOut?.let { checkOut ->
                val distance = checkIn.toEpochDay() - checkOut.toEpochDay()
                val distanceReverse = checkOut.toEpochDay() - checkIn.toEpochDay()

                if (distance > 30L
                    || abs(distanceReverse) > 30L
                ) {
                    intentions.trySend(Wish.Confirm)
                }
            }
        }
    }

    /**
     * No selected dates give two nulls, one date gives only a check-in, and two or more take the
     * first and the last, ignoring any dates in between.
     */
    private fun List<CalendarDate>.toHotelDates() = when (size) {
        0 -> SelectedDates.HotelDates(null, null)
        1 -> SelectedDates.HotelDates(this.first().toLocalDate(), null)
        else -> SelectedDates.HotelDates(
            checkIn = this.first().toLocalDate(),
            checkOut = this.last().toLocalDate(),
        )
    }

    /**
     * Keeps the check-in and derives the check-out with addThirtyDays; a null check-in leaves the
     * check-out null too.
     */
    private fun SelectedDates.HotelDates.withDefaultCheckOut() =
        SelectedDates.HotelDates(
            checkIn = checkIn,
            checkOut = checkIn?.addThirtyDays(),
        )

    sealed class Wish {
        object OpenCalendar : Wish()
        object Confirm : Wish()
        object Reset : Wish()
        object ResetCheckOut : Wish()
        class CalendarDatesSelected(val calendarDates: List<CalendarDate>) : Wish()
        class DatesUpdated(
            val selectedDates: SelectedDates.HotelDates,
            val isManualUpdate: Boolean = false
        ) : Wish()
    }

    sealed class SideEffect {
        class DatesSelected(val selectedDates: SelectedDates.HotelDates) : SideEffect()
        object Dismiss : SideEffect()
    }

    /**
     * DatesUpdated sets isManualUpdateSelectedDates from its caller, ResetCheckOut sets it to true
     * and Reset sets it to false; CalendarDatesSelected leaves it unchanged.
     */
    data class State(
        val selectedDates: SelectedDates.HotelDates = SelectedDates.HotelDates(),
        val isManualUpdateSelectedDates: Boolean = false,
    )
}
