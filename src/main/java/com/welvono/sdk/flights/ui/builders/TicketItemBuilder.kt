/*
 * Turns saved flight tickets into list items. Tickets with no departure or return date before
 * today come first. Any ticket with either date before today is moved under a separate header and
 * shown collapsed. An empty list yields a single zero-data placeholder instead.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.today
import flightitems.TicketItem
import items.SectionHeaderItem
import items.ZeroDataItem

internal class TicketItemBuilder(
    private val context: Context
) {

    fun buildTicketItems(flights: List<TicketsInfo>): List<Item> {
        val result = mutableListOf<Item>()

        if (flights.isEmpty()) {
            ZeroDataItem(
                R.drawable.ta_img_zero_data_favorite_flights,
                R.string.ta_zero_data_title,
                R.string.ta_zero_data_subtitle
            ).let(result::add)
        } else {
            val flightsWithInvalidDate = mutableListOf<TicketsInfo>()
            flights.forEach { ticketInfo ->
                val isDepartureInvalid =
                    ticketInfo.dates.departDate?.isBefore(today()) == true
                val isReturnInvalid =
                    ticketInfo.dates.returnDate?.isBefore(today()) == true
                if (isDepartureInvalid || isReturnInvalid) {
                    flightsWithInvalidDate += ticketInfo
                }
            }
            // Keeps the input order among the remaining tickets, matching them by equality.
            val flightsWithValidDate =
                flights.filterNot(flightsWithInvalidDate::contains)

            flightsWithValidDate.forEach { flight ->
                TicketItem(flight).let(result::add)
            }

            // The header appears only when at least one ticket has an expired date, followed by
            // those tickets in input order.
            if (flightsWithInvalidDate.isNotEmpty()) {
                SectionHeaderItem(context.getString(R.string.ta_invalid_date_title)).let(result::add)
                flightsWithInvalidDate.forEach { flight ->
                    TicketItem(flight, isExpanded = false).let(result::add)
                }
            }
        }
        return result
    }

}
