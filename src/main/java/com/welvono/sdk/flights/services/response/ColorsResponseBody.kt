/*
 * Holds a light and a dark string read by Gson.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class ColorsResponseBody(
    @SerializedName("light") val light: String,
    @SerializedName("dark") val dark: String
)
