/*
 * Builds the bar items for a price chart, one item per day, with progress scaled against 1.5 times
 * the median price. Each list is padded on both ends with dummy items, and the count of dummies
 * comes from the screen width. The return chart runs from the given start date to one year after
 * today and shows each return fare minus the minimum fare stored for the start date. The plain
 * chart covers 366 days from today.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.ReturnChartPriceDTO
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.getScreenWidth
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Returns sorted list of date prices
 * padded with dummy items before and after the priced dates
 */
internal class PriceChartBuilder(
    private val context: Context,
) {

    fun buildReturnPriceChart(
        startDate: LocalDate,
        selectedDate: LocalDate,
        chartPrices: Map<LocalDate, ReturnChartPriceDTO>,
        minPricesMap: Map<LocalDate, Double>,
    ): List<PriceChartItem> {
        // The scale uses the raw return prices, while the bars below show prices minus the start
        // date's minimum. An empty map yields 0, so no median is taken of an empty list.
        val maxValue = if (chartPrices.isNotEmpty()) {
            chartPrices.values.map { it.value }.median() * 1.5
        } else {
            0.0
        }
        // Integer division of the screen width by the sum of the two getDp results, then halved.
        // For a width of 1080 and results of 96 and 12, 1080 / 108 = 10, and 10 / 2 = 5 dummies
        // per side.
        val prePostDateCount =
            context.getScreenWidth() / (32.getDp().toInt() +
                    4.getDp().toInt()) / 2

        return mutableListOf<PriceChartItem>().apply {
            // For a count of 5, this adds the start date minus 5 through the start date minus 1.
            repeat(prePostDateCount) { i ->
                startDate.minusDays((prePostDateCount - i).toLong())
                    .let(PriceChartItem.Companion::createDummy)
                    .let(::add)
            }
            var date: LocalDate = startDate
            // The loop is inclusive, so it adds gap + 1 days, ending one year after today; a start
            // date later than that gives a negative gap and no real days.
            ChronoUnit.DAYS.between(startDate, LocalDate.now().plusYears(1))
                .let { gap ->
                    var count = 0L
                    while (count <= gap) {
                        val returnPrice = chartPrices[date]
                        val normalizedReturn =
                            (returnPrice?.value).difference(minPricesMap[startDate])
                        // Covers the empty-map case, where both values are 0 and the division
                        // would give NaN.
                        val floatValue = if (normalizedReturn == 0.0 && maxValue == 0.0) {
                            0f
                        } else {
                            (normalizedReturn.toFloat() / maxValue).toFloat()
                        }
                        PriceChartItem(
                            date = date,
                            price = normalizedReturn,
                            progress = floatValue,
                            state = if (date == selectedDate) PriceChartItem.State.SELECTED else PriceChartItem.State.NORMAL
                        ).let(::add)
                        date = date.plusDays(1)
                        count++
                    }
                }
            // The trailing dummies start at the date after the loop, the day after the last real date.
            repeat(prePostDateCount) { i ->
                date.plusDays(i.toLong())
                    .let(PriceChartItem.Companion::createDummy)
                    .let(::add)
            }
        }
    }

    fun buildPriceChart(
        chartPrices: Map<LocalDate, CalendarPriceDTO>,
        selectedDate: LocalDate
    ): List<PriceChartItem> {
        // A price at the median gives progress of about 0.67, and any price above 1.5 times the
        // median gives progress above 1.
        val maxValue = if (chartPrices.isNotEmpty()) {
            chartPrices.values.map { it.value }.median() * 1.5
        } else {
            0.0
        }
        // Today is read once, so the leading dummies, the real days and the trailing dummies all
        // count from the same date.
        val currentDate = LocalDate.now()
        val prePostDateCount =
            context.getScreenWidth() / (32.getDp().toInt() +
                    4.getDp().toInt()) / 2

        return mutableListOf<PriceChartItem>().apply {
            // Leading dummies end the day before today, so for a count of 3 they are today minus 3,
            // minus 2 and minus 1.
            for (i in 1..prePostDateCount) {
                currentDate.minusDays((prePostDateCount - i + 1).toLong())
                    .let(PriceChartItem.Companion::createDummy)
                    .let(::add)
            }
            var date = currentDate
            repeat(366) {
                // A date with no price gives a zero-height bar with price 0.
                val value = chartPrices[date]?.value ?: 0.0
                val floatValue = if (value == 0.0 && maxValue == 0.0) {
                    0f
                } else {
                    (value.toFloat() / maxValue).toFloat()
                }
                PriceChartItem(
                    date = date,
                    price = value,
                    progress = floatValue,
                    state = if (selectedDate == date) PriceChartItem.State.SELECTED else PriceChartItem.State.NORMAL
                ).let(::add)
                date = date.plusDays(1)
            }
            // date is now today plus 366, so the trailing dummies begin right after the last real
            // day.
            for (i in 1..prePostDateCount) {
                date.plusDays(i - 1L)
                    .let(PriceChartItem.Companion::createDummy)
                    .let(::add)
            }
        }
    }

    private fun Double?.difference(inbound: Double?): Double {
        // A missing return fare gives 0 whatever the minimum is.
        this ?: return 0.0
        return this - (inbound ?: 0.0)
    }

    /**
     * Callers use this only on non-empty lists. For an even size the two middle elements are
     * averaged: sorted 1, 2, 3, 4 gives indices 2 and 1, so (3 + 2) / 2 = 2.5.
     */
    private fun List<Double>.median(): Double {
        sorted().let {
            return if (it.size % 2 == 0) {
                (it[it.size / 2] + it[(it.size - 1) / 2]) / 2
            } else {
                it[it.size / 2]
            }
        }
    }

}
