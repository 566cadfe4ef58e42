/*
 * Copies origin from response bodies into FlightLegsDTO objects, either for one item or for a
 * whole list.
 */
package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.FlightLegsDTO

internal fun FlightLegsResponseBody.toFlightLegsDTO() =
    FlightLegsDTO(
        origin = this.origin,
    )

/**
 * Keeps the input order, and an empty list gives an empty list.
 */
internal fun List<FlightLegsResponseBody>.toFlightLegsDTOList() = map {
    it.toFlightLegsDTO()
}
