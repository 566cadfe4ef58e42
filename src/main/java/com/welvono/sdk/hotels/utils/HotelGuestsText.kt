package com.welvono.sdk.hotels.utils

import android.content.Context
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.hotels.guests.GuestsInfo

/** The guests as the search form shows them: the adults, then the children with their ages. */
internal fun Context.formatGuests(guests: GuestsInfo): String = listOfNotNull(
    resources.getQuantityString(R.plurals.ta_adults_count, guests.adultsCount, guests.adultsCount),
    guests.childrenCount.takeIf { it > 0 }?.let { count ->
        resources.getQuantityString(R.plurals.ta_children_count, count, count) +
            guests.childrenList.joinToString(", ", " (", ")") { ageText(it.age) }
    },
).joinToString(", ")

/**
 * Age 0 has its own string instead of the plural form, so an infant is not shown as "0 years".
 */
private fun Context.ageText(years: Int) =
    if (years == 0) getString(R.string.ta_age_zero) else resources.getQuantityString(R.plurals.ta_age_count, years, years)
