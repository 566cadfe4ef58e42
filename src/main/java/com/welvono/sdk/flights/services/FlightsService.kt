package com.welvono.sdk.flights.services

import com.welvono.sdk.flights.services.response.CalendarPricesResponseWrapper
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.GeoIPDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import com.welvono.sdk.internal.domain.flights.SearchAffiliateRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchAffiliateResponseDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsResponseDTO
import com.welvono.sdk.flights.services.response.GetTicketScheduleResponseBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import retrofit2.http.Query

/**
 * The flight search API: places by text, the place nearest to the caller, price calendars and
 * the search for tickets.
 */
internal interface FlightsService {

    /**
     * Places that match [term], with their names in [locale]. The full URL is used as written.
     */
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

    /** Starts a search; its results are then polled at the answer's resultsUrl. */
    @POST("https://api.flight-search.example/v1/flight_search")
    suspend fun startSearch(@Body request: SearchAffiliateRequestDTO): NetworkResult<SearchAffiliateResponseDTO>

    /** The tickets found so far, filtered and in [order]; 304 while nothing is new. */
    @POST
    suspend fun searchResults(
        @Url url: String,
        @Query("search_id") searchId: String,
        @Query("order") order: String,
        @Query("single") single: Boolean,
        @Query("cabin_class") cabinClass: String,
        @Query("ts_withdrawal_control") tsWithdrawalControl: Boolean,
        @Body request: SearchResultsRequestDTO,
    ): NetworkResult<SearchResultsResponseDTO>

    /** The tickets API's direct-flight schedule for a ticket. */
    @POST
    suspend fun ticketSchedule(@Url url: String, @Body query: RequestBody): NetworkResult<GetTicketScheduleResponseBody>

    /**
     * The place nearest to the caller, named in [locale]. An empty search in the place picker
     * lists airports from the place search for this answer's iata.
     */
    @GET("https://geoip.flight-search.example/whereami")
    suspend fun whereAmI(@Query("locale") locale: String): NetworkResult<GeoIPDTO>
}
