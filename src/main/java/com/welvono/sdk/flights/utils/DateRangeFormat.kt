/*
 * Turns a selected start and end date into the label for the calendar select button. It picks one
 * of three string templates by how many dates are set and whether both fall in the same month. It
 * also cuts the clock time out of an ISO local date-time string.
 */
package com.welvono.sdk.flights.utils

import android.content.Context
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.utils.dayMonthLongFormat
import com.welvono.sdk.internal.utils.dayMonthShortFormat
import com.welvono.sdk.internal.utils.dayOfMonthFormat

internal fun Context.formatSelectedDates(
    selectedDates: SelectedDates,
    useLongFormat: Boolean = true
): String = with(selectedDates) {
    when {
        startDate == null && endDate == null -> {
            getString(AppResources.string.ta_calendar_select_btn_empty)
        }

        // Only the start date is set, so the one-date template gets it in the long day-month form.
        endDate == null -> {
            getString(AppResources.string.ta_calendar_select_btn_one_date, startDate?.format(dayMonthLongFormat))
        }

        // In the same month, the start shows only its day of month and the end carries the long
        // day-month form.
        startDate?.month == endDate.month -> {
            val endDateString = endDate.format(dayMonthLongFormat)
            val startDateFormat = startDate?.format(dayOfMonthFormat)
            getString(AppResources.string.ta_calendar_select_btn_two_dates, startDateFormat, endDateString)
        }

        else -> {
            val formatter = if (useLongFormat) dayMonthLongFormat else dayMonthShortFormat
            val startDateFormat = startDate?.format(formatter)
            val endDateString = endDate.format(formatter)
            getString(AppResources.string.ta_calendar_select_btn_two_dates, startDateFormat, endDateString)
        }
    }
}

/** "HH:mm" of an ISO local date-time, "2026-12-20T07:10:00". */
internal fun String.isoClock(): String = substringAfter('T').take(5)
