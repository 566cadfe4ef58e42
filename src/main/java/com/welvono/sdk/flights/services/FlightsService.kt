package com.welvono.sdk.flights.services

import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.GeoIPDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The flight search API: places by text and the place nearest to the caller.
 */
internal interface FlightsService {

    @GET("https://autocomplete.flight-search.example/places")
    suspend fun searchPlaces(
        @Query("term") term: String,
        @Query("locale") locale: String,
    ): NetworkResult<List<AirportDTO>>

    @GET("https://geoip.flight-search.example/whereami")
    suspend fun whereAmI(@Query("locale") locale: String): NetworkResult<GeoIPDTO>
}
