package com.welvono.sdk.internal.utils

import java.text.NumberFormat

internal fun formatNumber(number: Double, maxFraction: Int = 1): String {
    val numberFormatter = NumberFormat.getInstance(defaultLocale())
    with(numberFormatter) {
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
        minimumFractionDigits = fractionDigits
    }
    return numberFormatter.format(number)
}

internal fun formatNumber(number: Int, maxFraction: Int = 1) =
    formatNumber(number.toDouble(), maxFraction)

/** A price in whole units with grouping, e.g. 1 234. */
internal fun Number.formatPrice(): String = formatNumber(toDouble(), 0)
