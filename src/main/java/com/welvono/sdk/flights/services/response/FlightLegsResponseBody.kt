/*
 * Gson response item carrying a single origin string, read from the JSON key origin.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class FlightLegsResponseBody(
    @SerializedName("origin")
    val origin: String
)
