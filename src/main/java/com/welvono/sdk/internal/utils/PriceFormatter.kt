package com.welvono.sdk.internal.utils

/** Prices as the lists show them: whole units, grouped by the locale. */
internal object PriceFormatter {
    /**
     * Fractions are rounded away: 1234.6 shows as 1 235, grouped by the locale.
     */
    fun format(value: Double): String = formatNumber(value, 0)

    /** The price followed by its currency code, "12 345 USD". */
    fun format(value: Double, currencyCode: String): String = "${format(value)} ${currencyCode.uppercase()}"
}
