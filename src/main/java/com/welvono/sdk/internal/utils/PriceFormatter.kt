package com.welvono.sdk.internal.utils

/** Prices as the lists show them: whole units, grouped by the locale. */
internal object PriceFormatter {
    fun format(value: Double): String = formatNumber(value, 0)
}
