package com.welvono.sdk.internal.utils

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.StringRes
import kotlin.math.round
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

internal val dayMonthLongFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM")

internal val dayMonthShortFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")

internal val dayOfMonthFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d")

internal val isoDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

/** Formatter for ISO date-times like "yyyy-MM-dd HH:mm". */
internal val isoDateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

/** Formatter for ISO date-times like "yyyy-MM-dd'T'HH:mm:ss". */
internal val isoDateTimeSecondsFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

/** Formatter for dates like "6 Jan, Tue". */
internal val dayMonthWeekdayFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM, EEE")

/** Formatter for time-only strings like "14:09". */
internal val timeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Rounds a [Float] to one decimal place.
 *
 * Internally, the value is first scaled up, then rounded to three decimals, then scaled down,
 * and similarly rounded to two decimals before returning a one-decimal [Double].
 *
 * @return The rounded value as [Double] with one decimal place.
 */
internal fun Float.roundToOneDecimal(): Double =
    round(round(round(this * 1000.0) / 1000.0 * 100.0) / 100.0 * 10.0) / 10.0

/**
 * Adds 30 days to the provided [LocalDate], or returns `null` if the date is null.
 *
 * @return A new [LocalDate] that is 30 days after the original, or `null` if the input is `null`.
 */
internal fun LocalDate?.addThirtyDays(): LocalDate? = this?.plusDays(30)

/**
 * Formats the provided date at epoch seconds into an ISO date-time string with minute precision
 * (e.g., "2023-12-31 09:00").
 */
internal fun formatEpochAsIsoDateTimeSeconds(epochSeconds: Long): String =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC)
        .format(isoDateTimeFormat)

/**
 * Formats the input date-time string, converting it from the "yyyy-MM-dd HH:mm" format
 * to the format "d MMM, EEE".
 *
 * @param date The date-time string (e.g., "2023-12-31 09:00").
 * @return The formatted date string in "d MMM, EEE" format.
 */
internal fun formatDateWithWeekday(date: String): String =
    LocalDateTime.parse(date, isoDateTimeFormat).format(dayMonthWeekdayFormat)

/** Parses a "yyyy-MM-dd HH:mm" string and formats its time with [localizedTimeFormat]. */
internal fun Context.formatTimeOnly(time: String): String =
    LocalDateTime.parse(time, isoDateTimeFormat).format(localizedTimeFormat)

/**
 * Formats the epoch time in seconds to the device's time format ("HH:mm" or "hh:mm a").
 *
 * @param epochSeconds The epoch time in seconds.
 * @return The formatted time string.
 */
internal fun Context.formatEpochTime(epochSeconds: Long): String =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC)
        .format(localizedTimeFormat)

/**
 * Provides the hour-minute formatter that respects the user's 12/24-hour device settings.
 *
 * If the device is configured for 24-hour format, this returns a pattern "HH:mm"; otherwise, it uses
 * "hh:mm a".
 */
internal val Context.localizedTimeFormat: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern(
        if (DateFormat.is24HourFormat(this)) {
            "HH:mm"
        } else {
            "hh:mm a"
        },
    )

/**
 * Provides the hour-minute formatter that respects the user's 12/24-hour device settings:
 * "HH:mm" for 24-hour format, otherwise "hh:mm a".
 */
internal val Context.localizedHourMinuteFormat: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern(
        if (DateFormat.is24HourFormat(this)) {
            "HH:mm"
        } else {
            "hh:mm a"
        },
    )

/**
 * Provides a "day + time" formatter that respects the user's 12/24-hour device settings, including
 * the day and month in the pattern.
 *
 * - For 24-hour format: "HH:mm d MMM"
 * - For 12-hour format: "hh:mm a d MMM"
 */
internal val Context.localizedDayTimeFormat: DateTimeFormatter
    get() = DateTimeFormatter.ofPattern(
        if (DateFormat.is24HourFormat(this)) {
            "HH:mm d MMM"
        } else {
            "hh:mm a d MMM"
        },
    )

/**
 * Formats the provided date (in epoch seconds) into a date-only string (e.g., "2024-02-05").
 */
internal fun Long.formatEpochDate(): String =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(this), ZoneOffset.UTC)
        .format(isoDateFormat)

/**
 * Formats the provided date (in epoch seconds) into:
 * - If [timeOnly] is `true`, the time-only string (hh:mm),
 * - Otherwise, a combined time and day string (e.g., "17:00 5 Feb").
 */
internal fun Context.formatEpochDateAndTime(epochSeconds: Long, timeOnly: Boolean): String {
    // Both formatters are rebuilt on each access, so a change to the device's 12/24-hour setting
    // shows up on the next call.
    val formatter = if (timeOnly) {
        localizedTimeFormat
    } else {
        localizedDayTimeFormat
    }
    // The instant is read in UTC, not the device zone, so 1707152400 always prints as 17:00 on 5
    // Feb wherever the device is.
    return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds), ZoneOffset.UTC)
        .format(formatter)
}

/**
 * Formats a total number of minutes into a more readable string.
 *
 * This function breaks down [minutes] into whole hours and remaining minutes. It then constructs a
 * human-readable duration string using the provided resource strings. If there are remaining
 * minutes, the string is formatted with both hours and minutes; otherwise, only hours are shown.
 *
 * @param minutes The total number of minutes to format.
 * @param formatWithMinutesRes The string resource ID for formatting durations that include both
 *        hours and minutes.
 *        Expected to accept two arguments: (hoursString, minutesString).
 * @param formatHoursOnlyRes The string resource ID for formatting durations that only include
 *        whole hours.
 *        Expected to accept one argument: (hoursString).
 * @return A formatted duration string (e.g., "3 h 15 min" or "3 h").
 */
internal fun formatMinutesDuration(
    context: Context,
    minutes: Int,
    @StringRes formatWithMinutesRes: Int,
    @StringRes formatHoursOnlyRes: Int,
): String {
    // Integer division truncates toward zero: 195 gives 3 hours and 15 minutes, and 180 gives 3
    // hours only. A negative total gives a negative remainder, which then falls to the hours-only
    // text.
    val hours = minutes / 60
    val remainingMinutes = minutes % 60
    // A zero total formats as "0" hours, using the hours-only resource.
    return if (remainingMinutes > 0) {
        context.getString(formatWithMinutesRes, hours.toString(), remainingMinutes.toString())
    } else {
        context.getString(formatHoursOnlyRes, hours.toString())
    }
}

/**
 * Formats a total number of seconds into a more readable string.
 *
 * This function breaks down [seconds] into whole hours and remaining minutes. It then constructs a
 * human-readable duration string using the provided resource strings. Depending on the duration:
 * - If the duration is 1 hour or more and there are remaining minutes, the string is formatted with
 * both hours and minutes.
 * - If the duration is less than 1 hour and there are remaining minutes, only minutes are shown.
 * - Otherwise, only hours are shown.
 *
 * @param seconds The total number of seconds to format.
 * @param withHoursAndMinutesRes The resource ID for formatting durations that include both hours
 *                               and minutes.
 *                               Expected to accept two arguments: (hoursString, minutesString).
 * @param hoursOnlyRes The resource ID for formatting durations that only include whole hours.
 *                     Expected to accept one argument: (hoursString).
 * @param minutesOnlyRes The resource ID for formatting durations that only include minutes.
 *                       Expected to accept one argument: (minutesString).
 * @return A formatted duration string (e.g., "3 h 15 min" or "20 min").
 */
internal fun formatSecondsDuration(
    context: Context,
    seconds: Long,
    @StringRes withHoursAndMinutesRes: Int,
    @StringRes hoursOnlyRes: Int,
    @StringRes minutesOnlyRes: Int,
): String {
    // Leftover seconds under a full minute are dropped, so 3659 gives 1 hour and 0 minutes and
    // takes the hours-only branch.
    val secondsPerHour = 3600L
    val hours = seconds / secondsPerHour
    // The seconds left after whole hours are divided into whole minutes: 11700 gives 3 hours and
    // 15 minutes, and 1200 gives 0 hours and 20 minutes.
    val remainingMinutes = seconds % secondsPerHour / 60
    return when {
        // A duration under one minute falls through to the hours-only text with "0" hours, never
        // to the minutes-only text.
        hours < 1 && remainingMinutes > 0 -> context.getString(
            minutesOnlyRes,
            remainingMinutes.toString(),
        )

        hours >= 1 && remainingMinutes > 0 -> context.getString(
            withHoursAndMinutesRes,
            hours.toString(),
            remainingMinutes.toString(),
        )

        else -> context.getString(hoursOnlyRes, hours.toString())
    }
}
