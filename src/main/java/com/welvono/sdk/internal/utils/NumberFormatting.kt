package com.welvono.sdk.internal.utils

import java.text.NumberFormat

/**
 * Formats a [Double] value with exactly one digit after the decimal point (e.g., 1.7).
 * Uses locale-appropriate decimal separator (comma for e.g. German, point for English).
 */
internal fun Double.formatOneDecimal(): String =
    NumberFormat.getInstance(defaultLocale())
        .apply {
            // Setting the minimum and the maximum to the same value forces exactly one digit, so
            // 2.0 prints as "2.0" and 1.75 is rounded under the format's rounding mode.
            minimumFractionDigits = 1
            maximumFractionDigits = 1
        }
        .format(this)
