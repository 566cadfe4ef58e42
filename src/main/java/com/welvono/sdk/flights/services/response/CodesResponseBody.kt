/*
 * Gson maps six required JSON string keys onto constructor properties of the same names.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal class CodesResponseBody(
    @SerializedName("vi") val vi: String,
    @SerializedName("tv") val tv: String,
    @SerializedName("su") val su: String,
    @SerializedName("ro") val ro: String,
    @SerializedName("pr") val pr: String,
    @SerializedName("da") val da: String
)
