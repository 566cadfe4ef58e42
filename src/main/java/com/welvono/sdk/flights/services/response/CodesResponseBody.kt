package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * All six codes are non-null strings, keyed by their own names.
 */
internal class CodesResponseBody(
    @c_2("vi") val vi: String,
    @c_2("tv") val tv: String,
    @c_2("su") val su: String,
    @c_2("ro") val ro: String,
    @c_2("pr") val pr: String,
    @c_2("da") val da: String
)
