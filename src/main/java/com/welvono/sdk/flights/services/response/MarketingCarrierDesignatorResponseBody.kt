/*
 * Gson body naming a marketing carrier by its carrier, airline_id and number, all as required
 * strings.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class MarketingCarrierDesignatorResponseBody(
    @SerializedName("carrier")
    val carrier: String,
    @SerializedName("airline_id")
    val airlineId: String,
    @SerializedName("number")
    val number: String
)
