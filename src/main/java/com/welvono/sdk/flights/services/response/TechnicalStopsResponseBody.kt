/*
 * Wraps one nullable airport code read from the airport_code key.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class TechnicalStopsResponseBody(
    @SerializedName("airport_code") val airportCode: String?
)
