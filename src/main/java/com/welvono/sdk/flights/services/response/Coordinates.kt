/*
 * Longitude and latitude from JSON, each nullable when absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal class Coordinates(
    @SerializedName("lon") val lon: Double?,
    @SerializedName("lat") val lat: Double?
)
