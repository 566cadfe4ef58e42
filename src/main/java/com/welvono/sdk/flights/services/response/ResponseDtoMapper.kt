package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.DirectFlightsScheduleDTO
import com.welvono.sdk.internal.domain.flights.PriceDiffDTO
import com.welvono.sdk.internal.domain.flights.SearchResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleDataDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO

fun PriceDiffResponseBody.toPriceDiffDTO() = PriceDiffDTO(
    diff = diff,
    currency = currency,
)

/**
 * A null directFlights block yields a DTO with directFlights null rather than failing.
 */
fun TicketResponseBody.toTicketResponseDTO() = TicketResponseDTO(
    directFlights = directFlights?.toDirectFlightsScheduleDTO(),
    ticketId = ticketId,
    ticketType = ticketType
)

/**
 * priceDiff is mapped without a null check, while a null schedules list stays null.
 */
fun DirectFlightsScheduleResponseBody.toDirectFlightsScheduleDTO() = DirectFlightsScheduleDTO(
    priceDiff = priceDiff.toPriceDiffDTO(),
    schedules = schedules?.toTicketScheduleDTOList()
)

fun TicketScheduleItemBody.toTicketScheduleDTO() = TicketScheduleDTO(
    id = id,
    data = data.toTicketScheduleDataDTO(),
    price = price,
    currency = currency,
    duration = duration
)

/**
 * A missing search block maps to null, not to an empty search.
 */
fun TicketScheduleDataBody.toTicketScheduleDataDTO() = TicketScheduleDataDTO(
    search = search?.toSearchResponseDTO()
)

/**
 * tickets is mapped without a null check, so it must be present.
 */
fun SearchResponseBody.toSearchResponseDTO() = SearchResponseDTO(
    tickets = tickets.toTicketScheduleDTOList()
)

/**
 * Entry point for the schedule response; it unwraps data through the same mapper used for nested
 * items.
 */
fun GetTicketScheduleResponseBody.toTicketScheduleResponseDTO(): TicketScheduleResponseDTO =
    TicketScheduleResponseDTO(
        data = data.toTicketScheduleDataDTO()
    )

/**
 * Order is preserved, one DTO per item.
 */
fun List<TicketScheduleItemBody>.toTicketScheduleDTOList() : List<TicketScheduleDTO> = map {
    it.toTicketScheduleDTO()
}
