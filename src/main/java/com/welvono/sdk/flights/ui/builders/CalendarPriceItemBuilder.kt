/*
 * Turns daily fare records into price labels for a calendar, keeping the lowest fare per departure
 * date. Within each calendar month, the first fifth of the entries get the theme's success colour
 * and the rest a secondary colour. Records without a departure date are dropped, and a single
 * Calendar instance is reused to compute the month keys.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import android.view.ContextThemeWrapper
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.utils.PriceFormatter
import flightitems.CalendarPriceItem
import ru.cleverpumpkin.calendar.CalendarDate
import java.util.Calendar
import java.util.Date

internal class CalendarPriceItemBuilder constructor(
    private val context: Context
) {

    fun buildPriceCalendarItems(prices: List<CalendarPriceDTO>): List<CalendarPriceItem> = mutableListOf<CalendarPriceItem>().apply {
        // When a date has several fares, only the smallest value is kept; removing the null-date
        // group is what keeps the later !! calls from failing.
        val groupedPrices = prices.groupBy { it.departureAt }
            .filterKeys { it != null }
            .mapValues { group -> group.value.minBy { it.value } }

        val calendar = Calendar.getInstance()

        // Groups by year and month, so the same month in different years makes two groups.
        val pricesByMonth = groupedPrices.values.groupBy { getMonth(it.departureAt!!, calendar) }

        // Resolves the colour attributes against the SDK theme rather than the caller's theme.
        val context = ContextThemeWrapper(context, R.style.Theme_TravelApp)
        val colorSuccess = context.getColorFromAttr(R.attr.ta_success)
        val colorOnSurfaceSecondary = context.getColorFromAttr(R.attr.ta_onSurfaceSecondary)

        pricesByMonth.forEach { (_, prices) ->
            val cheapPricesCount = prices.size * CHEAP_FRACTION
            prices.forEachIndexed { index, price ->
                val priceText = PriceFormatter.format(price.value)
                val priceTextColor =
                    if (index < cheapPricesCount) colorSuccess else colorOnSurfaceSecondary
                add(
                    CalendarPriceItem(
                        CalendarDate(price.departureAt!!),
                        priceText,
                        priceTextColor
                    )
                )
            }
        }
    }

    private fun getMonth(date: Date, calendar: Calendar = Calendar.getInstance()): Int {
        calendar.time = date
        // A single running month number: month index 2 of year Y gives Y * 12 + 2, so keys stay
        // distinct across years.
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
    }

    companion object {
        private const val CHEAP_FRACTION = 0.2
    }

}
