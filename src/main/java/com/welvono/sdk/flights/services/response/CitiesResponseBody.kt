package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2
import com.welvono.sdk.internal.domain.flights.NameDTO as LocalizedName

/**
 * Every field is nullable, and airports may also hold null entries.
 */
data class CitiesResponseBody(
    @c_2("code") val code: String?,
    @c_2("name") val name: Map<String, LocalizedName>?,
    @c_2("country") val country: String?,
    @c_2("timezone") val timezone: String?,
    @c_2("airports") val airports: List<String?>?
)
