/*
 * Helpers that turn dates and numbers into display text and convert between strings, Date and
 * LocalDate. Both Date/LocalDate conversions use the system default zone, so converting one way
 * and back gives the same calendar day.
 */
package com.welvono.sdk.internal.ui.utils

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.utils.dayMonthLongFormat
import com.welvono.sdk.internal.utils.dayMonthShortFormat
import com.welvono.sdk.internal.utils.dayOfMonthFormat
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.Year
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * Snaps the value to a multiple of five. For example, 12f becomes 15f when rounding up and 10f
 * when rounding down, and 15f is returned unchanged.
 */
internal fun Float.roundToNearestFive(roundUp: Boolean = true): Float {
    val roundTo = 5f

    val reminder = this % roundTo
    if (reminder == 0f) return this

    return if (roundUp) {
        this + (roundTo - reminder)
    } else {
        this - reminder
    }
}

internal fun formatRange(selectedDates: SelectedDates, useLongFormat: Boolean = true): String? {
    val startDate = selectedDates.startDate
    val endDate = selectedDates.endDate
    // With no end date only the start is shown, in long form. If there is no start either, the
    // result is null.
    return if (endDate == null) {
        startDate?.format(dayMonthLongFormat)
    } else if (startDate?.month == endDate.month) {
        "${startDate?.format(dayOfMonthFormat)} — ${endDate.format(dayMonthLongFormat)}"
    } else {
        // When the two ends fall in different months, each end keeps its own month name, in long
        // or short form as chosen.
        val dateFormat = if (useLongFormat) dayMonthLongFormat else dayMonthShortFormat
        "${startDate?.format(dateFormat)} — ${endDate.format(dateFormat)}"
    }
}

internal fun formatHotelRange(selectedDates: SelectedDates.HotelDates, useLongFormat: Boolean = true): String {
    val startDate = selectedDates.startDate
    val endDate = selectedDates.endDate
    // Follows formatRange's two-date layout, except that no branch drops the end date.
    return if (startDate?.month == endDate?.month) {
        "${startDate?.format(dayOfMonthFormat)} — ${endDate?.format(dayMonthLongFormat)}"
    } else {
        val dateFormat = if (useLongFormat) dayMonthLongFormat else dayMonthShortFormat
        "${startDate?.format(dateFormat)} — ${endDate?.format(dateFormat)}"
    }
}

internal fun DayOfWeek.isWeekend() = this == DayOfWeek.SATURDAY || this == DayOfWeek.SUNDAY

/**
 * The text carries only day and month, so the current year is appended before parsing.
 * SimpleDateFormat.parse throws on text that does not match the pattern rather than returning
 * null.
 */
internal fun String?.parseDate(useLongFormat: Boolean = true): Date? {
    if (this.isNullOrEmpty()) return null

    val pattern = if (useLongFormat) {
        "d MMMM yyyy"
    } else {
        "d MMM yyyy"
    }

    val dateFormat = SimpleDateFormat(pattern, Locale.ROOT)
    val currentYear = "${Year.now()}"

    return dateFormat.parse("$this $currentYear")
}

/**
 * The text has no zone, so the resulting instant depends on the device's default time zone.
 */
internal fun String.parseIsoDateTime(): Date? {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(this)
}

internal fun Date.formatIsoDate(): String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(this)
}

/**
 * A null input gives null. Otherwise the result is the start of that day in the system zone.
 */
internal fun toDate(date: LocalDate?): Date? {
    return date
        ?.atStartOfDay(ZoneId.systemDefault())
        ?.toInstant()
        ?.let { Date.from(it) }
}

internal fun Date.toLocalDate(): LocalDate {
    return Instant
        .ofEpochMilli(time)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()
}
