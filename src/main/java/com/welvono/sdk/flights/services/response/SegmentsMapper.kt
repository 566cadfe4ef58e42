package com.welvono.sdk.flights.services.response

import com.welvono.sdk.internal.domain.flights.calendar.SegmentsDTO
import com.welvono.sdk.internal.ui.utils.parseIsoDateTime

/**
 * The date string goes through parseIsoDateTime and legs through toFlightLegsDTOList; any failure
 * there propagates from this mapper.
 */
internal fun SegmentResponseBody.toSegmentDTO(): SegmentsDTO = SegmentsDTO(
    departureAt = date.parseIsoDateTime(),
    flightLegs = legs.toFlightLegsDTOList()
)

/**
 * Keeps input order and size; an empty list maps to an empty list.
 */
internal fun List<SegmentResponseBody>.toSegmentDTOList(): List<SegmentsDTO> {
    // If any segment's mapping throws, no list is returned at all, not even a partial one.
    return map { it.toSegmentDTO() }
}
