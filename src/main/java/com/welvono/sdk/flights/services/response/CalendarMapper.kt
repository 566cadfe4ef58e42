/*
 * Flattens a calendar price response into one CalendarPricesDTO. Each price body becomes a
 * CalendarPriceDTO whose date goes through parseIsoDateTime, and the wrapper's calendar body
 * supplies its prices list followed by each non-null optional list, in a fixed order.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.CalendarPriceDTO
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPricesDTO
import com.welvono.sdk.internal.ui.utils.parseIsoDateTime

/**
 * Only the date is converted; price and currency are passed through unchanged.
 */
internal fun CalendarPriceResponseBody.toCalendarPriceDTO(): CalendarPriceDTO =
    CalendarPriceDTO(
        departureAt = date.parseIsoDateTime(),
        value = price,
        currency = currency
    )

/**
 * One DTO per body, same order.
 */
internal fun List<CalendarPriceResponseBody>.toCalendarPriceDTOList(): List<CalendarPriceDTO> = map { it.toCalendarPriceDTO() }

internal fun CalendarPricesResponseWrapper.toCalendarPricesDTO(): CalendarPricesDTO = calendar.toCalendarPricesFromBody()

/**
 * With two prices, one lowest entry and all other lists null, the result holds three DTOs with the
 * prices first; entries that appear in several lists are kept as separate DTOs.
 */
internal fun CalendarResponseBody.toCalendarPricesFromBody(): CalendarPricesDTO {
    val combinedList = mutableListOf<CalendarPriceDTO>()
    combinedList.addAll(prices.toCalendarPriceDTOList())
    // A null list is skipped and an empty one adds nothing.
    lowest?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    outbound?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    inbound?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    cheapest?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    fastest?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    nearby?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    flexible?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    weekly?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    monthly?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    alternative?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    extra?.let { combinedList.addAll(it.toCalendarPriceDTOList()) }
    return CalendarPricesDTO(combinedList)
}
