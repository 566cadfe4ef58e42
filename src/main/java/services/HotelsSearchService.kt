/*
 * Declares the Retrofit search call and its answer. HotelSearchUseCase makes the call, and
 * HotelsSearch.setResult keeps the answer. BadgesManager reads its badges, AgenciesManager its
 * agencies, and LocationDataHolder gets its pois and districts.
 */
package services

import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.internal.domain.hotels.badges.HotelBadgeDTO
import com.welvono.sdk.internal.domain.hotels.locations.DistrictDTO
import com.welvono.sdk.internal.domain.hotels.locations.HotelsAmenitiesDTO
import com.welvono.sdk.internal.domain.hotels.locations.PoisDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Query

/** The hotels API's search: the hotels of a place with their offers for the dates and guests. */
internal interface HotelsSearchService {

    /**
     * HotelSearchUseCase fills either locationId or lat and lon and sends null for the rest, which
     * Retrofit leaves out of the query. children holds the ages joined by commas, so two children
     * aged 5 and 9 give "5,9".
     */
    @GET("hotels/search")
    suspend fun search(
        @Query("locationId") locationId: Int?,
        @Query("lat") lat: Double?,
        @Query("lon") lon: Double?,
        @Query("checkIn") checkIn: String,
        @Query("checkOut") checkOut: String,
        @Query("adults") adults: Int,
        @Query("children") children: String,
        @Query("currency") currency: String,
        @Query("language") language: String,
        @Query("priceForOneNight") priceForOneNight: Boolean,
    ): NetworkResult<HotelsSearchResultDTO>
}

/** The answer of [HotelsSearchService.search]. */
internal data class HotelsSearchResultDTO(
    val searchId: String,
    val hotels: List<FoundHotel>,
    val districts: List<DistrictDTO>,
    val badges: List<HotelBadgeDTO>,
    val agencies: List<HotelAgencyDTO>,
    val amenities: List<HotelsAmenitiesDTO>,
    val pois: List<PoisDTO>,
)

/** An agency (gate) selling the hotels' rooms. */
internal data class HotelAgencyDTO(val id: Int, val name: String)
