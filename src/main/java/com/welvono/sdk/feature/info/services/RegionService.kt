/*
 * Declares the two region lookups for Retrofit. Both take a locale query parameter, which callers
 * fill with the SDK's current locale, and both return NetworkResult lists.
 */
package com.welvono.sdk.feature.info.services

import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The travel API's countries and currencies for the region settings. */
internal interface RegionService {

    @GET("https://api.flight-search.example/v1/countries")
    suspend fun countries(@Query("locale") locale: String): NetworkResult<List<CountryDTO>>

    @GET("https://api.flight-search.example/v1/currencies")
    suspend fun currencies(@Query("locale") locale: String): NetworkResult<List<CurrencyDTO>>
}
