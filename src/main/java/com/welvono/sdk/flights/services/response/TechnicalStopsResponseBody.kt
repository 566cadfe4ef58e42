package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * The airport code may be null, so consumers must handle absence.
 */
internal data class TechnicalStopsResponseBody(
    @c_2("airport_code") val airportCode: String?
)
