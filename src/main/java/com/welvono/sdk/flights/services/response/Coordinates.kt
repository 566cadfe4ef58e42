package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Either coordinate may be null independently of the other.
 */
internal class Coordinates(
    @c_2("lon") val lon: Double?,
    @c_2("lat") val lat: Double?
)
