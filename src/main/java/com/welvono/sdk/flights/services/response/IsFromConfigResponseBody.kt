/*
 * Gson body that reports whether something is available, along with two optional penalty fields.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class IsFromConfigResponseBody(
    @SerializedName("available")
    val available: Boolean,
    @SerializedName("penalty_currency_code")
    val penaltyCurrencyCode: Boolean?,
    @SerializedName("penalty_value")
    val penaltyValue: Boolean?
)
