package com.welvono.sdk.internal.utils

import java.text.NumberFormat

internal fun formatNumber(number: Double, maxFraction: Int = 1): String {
    // A new formatter is made per call, because NumberFormat is not thread-safe and its fraction
    // settings are changed here.
    val numberFormatter = NumberFormat.getInstance(defaultLocale())
    with(numberFormatter) {
        // Only the maximum is set, so trailing zeros drop: 2.50 gives "2.5" and 3.0 gives "3".
        maximumFractionDigits = maxFraction
    }
    return numberFormatter.format(number)
}

internal fun formatFixedNumber(
    number: Double,
    fractionDigits: Int = 1
): String {
    val numberFormatter = NumberFormat.getInstance(defaultLocale())
    with(numberFormatter) {
        maximumFractionDigits = fractionDigits
        // A minimum equal to the maximum fixes the digit count: 8.0 gives "8.0" and 8.46 gives
        // "8.5".
        minimumFractionDigits = fractionDigits
    }
    return numberFormatter.format(number)
}

internal fun formatNumber(number: Int, maxFraction: Int = 1) =
    formatNumber(number.toDouble(), maxFraction)

/** A price in whole units with grouping, e.g. 1 234. */
internal fun Number.formatPrice(): String = formatNumber(toDouble(), 0)

/** A rating with one decimal, e.g. 8.5. */
internal fun Float.formatRating(): String = formatFixedNumber(toDouble())

/** Kilometres with at most one decimal, e.g. 2.5. */
internal fun Double.formatKilometers(): String = formatNumber(this, 1)

/** A distance in metres to the nearest 100 m. */
internal fun Float.roundDistance(): Float = Math.round(this / 100F) * 100F

/** An amount to a whole number. */
internal fun Float.roundAmount(): Float = Math.round(this).toFloat()
