/*
 * Holds one city as Gson reads it from JSON, and every field may be null.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName
import com.welvono.sdk.internal.domain.flights.NameDTO

/**
 * airports may be null itself or may contain null entries.
 */
data class CitiesResponseBody(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: Map<String, NameDTO>?,
    @SerializedName("country") val country: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("airports") val airports: List<String?>?
)
