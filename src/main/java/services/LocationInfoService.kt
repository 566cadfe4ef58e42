package services

import com.welvono.sdk.internal.domain.hotels.locations.HotelsSearchDTO
import com.welvono.sdk.internal.domain.hotels.locations.NearestLocationsDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The hotels API's locations nearest to a point (relative to the hotels Retrofit's base URL). */
internal interface LocationInfoService {

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path rather than
     * the host root.
     */
    @GET("locations/nearest")
    suspend fun getLocationInfo(
        @Query("language") language: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
    ): NetworkResult<NearestLocationsDTO>
}

/** The hotels API's cities and hotels whose names match a text. */
internal interface LocationSearchService {

    /**
     * Retrofit URL-encodes [query], and the text is sent as given.
     */
    @GET("locations/search")
    suspend fun search(
        @Query("query") query: String,
        @Query("language") language: String,
    ): NetworkResult<HotelsSearchDTO>
}
