/*
 * Picks the formatting locale: the system default, except Arabic in the UAE, Egypt or Saudi
 * Arabia, which falls back to English.
 */
package com.welvono.sdk.internal.utils

import java.util.Locale

internal fun defaultLocale(): Locale {
    var res = Locale.getDefault()
    if (res.language == "ar" && isEnglishPreferredCountry(res.country)) {
        res = Locale.ENGLISH
    }
    return res
}

/**
 * Arabic-speaking countries for which English is used instead.
 */
internal fun isEnglishPreferredCountry(country: String): Boolean =
    (country == "AE") or (country == "EG") or (country == "SA")
