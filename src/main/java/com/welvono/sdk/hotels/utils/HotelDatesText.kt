/*
 * Builds the label for the hotel date-picker button from the selected check-in and check-out
 * dates. It picks between a prompt, a one-date text and a two-date text, depending on which dates
 * are set.
 */
package com.welvono.sdk.hotels.utils

import android.content.Context

import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.utils.dayMonthLongFormat
import com.welvono.sdk.internal.utils.dayMonthShortFormat
import com.welvono.sdk.internal.utils.dayOfMonthFormat

fun Context.formatSelectedDates(
    selectedDates: SelectedDates.HotelDates,
    longFormat: Boolean = true
): String {
    with(selectedDates) {
        return when {
            startDate == null && endDate == null -> {
                getString(AppResources.string.ta_hotels_calendar_select_button)
            }

            // Only the end date is missing here, so the start is shown in long day-month form.
            endDate == null -> {
                val start = startDate?.format(dayMonthLongFormat)
                getString(AppResources.string.ta_hotels_calendar_select_button_one_date, start)
            }

            // endDate is non-null past this point. When both dates share a month, only the start's
            // day of month is shown, and the month appears once, with the end date.
            startDate?.month == endDate.month -> {
                val start = startDate?.format(dayOfMonthFormat)
                val end = endDate.format(dayMonthLongFormat)
                getString(AppResources.string.ta_hotels_calendar_select_button_two_dates, start, end)
            }

            else -> {
                // longFormat only affects pairs in different months; the earlier branches ignore
                // it.
                val formatter = if (longFormat) dayMonthLongFormat else dayMonthShortFormat
                val start = startDate?.format(formatter)
                val end = endDate.format(formatter)
                getString(AppResources.string.ta_hotels_calendar_select_button_two_dates, start, end)
            }
        }
    }
}
