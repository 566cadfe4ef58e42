/*
 * Converts between LocalDate and the calendar library's CalendarDate, going through start of day
 * in the system zone one way and the zero-based month back, and supplies today and a fixed default
 * date.
 */
package com.welvono.sdk.internal.utils

import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import ru.cleverpumpkin.calendar.CalendarDate

/**
 * Computed once when this file's state loads, so it never moves as days pass: a today of 10 March
 * gives 11 March next year.
 */
private val defaultDate: CalendarDate = checkNotNull(today().plusMonths(12).plusDays(1).toCalendarDate())


internal fun getDefaultDate(): CalendarDate = defaultDate

internal fun LocalDate?.toCalendarDate(): CalendarDate? = this?.atStartOfDay(ZoneId.systemDefault())
    ?.toInstant()
    ?.let { Date.from(it) }
    ?.let { CalendarDate(checkNotNull(it)) }

/**
 * Only non-null ends are added, in order, so the list holds zero, one or two dates.
 */
internal fun Pair<LocalDate?, LocalDate?>.toCalendarDates(): List<CalendarDate> {
    val result = mutableListOf<CalendarDate>()
    if (this.first != null) {
        checkNotNull(this.first.toCalendarDate()).also(result::add)
    }
    if (this.second != null) {
        checkNotNull(this.second.toCalendarDate()).also(result::add)
    }
    return result
}

internal fun CalendarDate?.toLocalDate(): LocalDate? = this?.let {
    // The month is zero-based, so one is added for LocalDate, which expects 1 to 12.
    LocalDate.of(year, month + 1, dayOfMonth)
}

internal fun todayCalendarDate(): CalendarDate = CalendarDate.today
