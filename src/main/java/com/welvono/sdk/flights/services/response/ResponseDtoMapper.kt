package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.DirectFlightsScheduleDTO
import com.welvono.sdk.internal.domain.flights.PriceDiffDTO
import com.welvono.sdk.internal.domain.flights.SearchResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleDataDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO

internal fun PriceDiffResponseBody.toPriceDiffDTO() = PriceDiffDTO(
    currencyCode = currency,
    value = diff,
)

/**
 * A null directFlights block yields a DTO with directFlightsSchedule null rather than failing.
 */
internal fun TicketResponseBody.toTicketResponseDTO() = TicketResponseDTO(
    directFlightsSchedule = directFlights?.toDirectFlightsScheduleDTO(),
    signature = ticketId,
    groupCarriers = groupCarriers,
)

/**
 * departures are mapped without a null check, while a null returns list stays null.
 */
internal fun DirectFlightsScheduleResponseBody.toDirectFlightsScheduleDTO() = DirectFlightsScheduleDTO(
    departures = departures.toTicketScheduleDTOList(),
    returns = returns?.toTicketScheduleDTOList()
)

internal fun TicketScheduleItemBody.toTicketScheduleDTO() = TicketScheduleDTO(
    datetime = datetime,
    priceDiff = priceDiff.toPriceDiffDTO(),
    signature = id,
    isAvailable = isAvailable,
    isCurrent = isCurrent
)

/**
 * A missing search block maps to null, not to an empty search.
 */
internal fun TicketScheduleDataBody.toTicketScheduleDataDTO() = TicketScheduleDataDTO(
    search = search?.toSearchResponseDTO()
)

/**
 * ticket is mapped without a null check, so it must be present.
 */
internal fun SearchResponseBody.toSearchResponseDTO() = SearchResponseDTO(
    ticket = ticket.toTicketResponseDTO()
)

/**
 * Entry point for the schedule response; it unwraps data through the same mapper used for nested
 * items.
 */
internal fun GetTicketScheduleResponseBody.toTicketScheduleResponseDTO(): TicketScheduleResponseDTO =
    TicketScheduleResponseDTO(
        data = data.toTicketScheduleDataDTO()
    )

/**
 * Order is preserved, one DTO per item.
 */
internal fun List<TicketScheduleItemBody>.toTicketScheduleDTOList() : List<TicketScheduleDTO> = map {
    it.toTicketScheduleDTO()
}
