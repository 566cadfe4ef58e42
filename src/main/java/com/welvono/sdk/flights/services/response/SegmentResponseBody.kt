/*
 * Gson shape of one ticket segment: its date and the legs flown on it.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class SegmentResponseBody(
    @SerializedName("date")
    val date: String,
    @SerializedName("legs")
    val legs: List<FlightLegsResponseBody>
)
