package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both light and dark values are required non-null strings.
 */
internal data class ColorsResponseBody(
    @c_2("light") val light: String,
    @c_2("dark") val dark: String
)
