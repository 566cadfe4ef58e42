package flightdates

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates

/** Both the departure and the return date are set. */
internal fun SelectedDates.FlightDates.isComplete(): Boolean = departDate != null && returnDate != null

/** Only the departure date is set. */
internal fun SelectedDates.FlightDates.isOneway(): Boolean = departDate != null && returnDate == null
