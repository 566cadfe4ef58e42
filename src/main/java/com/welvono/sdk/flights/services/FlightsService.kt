package com.welvono.sdk.flights.services

import com.welvono.sdk.flights.services.response.CalendarPricesResponseWrapper
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.GeoIPDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The flight search API: places by text, the place nearest to the caller and price calendars.
 */
internal interface FlightsService {

    @GET("https://autocomplete.flight-search.example/places")
    suspend fun searchPlaces(
        @Query("term") term: String,
        @Query("locale") locale: String,
    ): NetworkResult<List<AirportDTO>>

    /** Prices by day of [month] ("yyyy-MM") for the route, in [currency]. */
    @GET("https://prices.flight-search.example/calendar")
    suspend fun calendarPrices(
        @Query("origin") origin: String,
        @Query("destination") destination: String,
        @Query("month") month: String,
        @Query("one_way") oneWay: Boolean,
        @Query("currency") currency: String,
    ): NetworkResult<CalendarPricesResponseWrapper>

    @GET("https://geoip.flight-search.example/whereami")
    suspend fun whereAmI(@Query("locale") locale: String): NetworkResult<GeoIPDTO>
}
