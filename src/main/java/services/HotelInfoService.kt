package services

import com.welvono.sdk.hotels.ui.fragments.HotelMapMarkerModel
import com.welvono.sdk.hotels.utils.FoundHotelProposal
import com.welvono.sdk.internal.domain.hotels.locations.HotelsAmenitiesDTO
import com.welvono.sdk.internal.network.utils.NetworkResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import reviews.HotelReviewInfo

/** The hotels API's page of one hotel: what it is, its rooms with every agency's offer for the stay, reviews and places around. */
internal interface HotelInfoService {

    /**
     * Retrofit URL-encodes [id] into the path. Every other argument goes as a query parameter, so
     * the stay and the guests decide which offers come back.
     */
    @GET("hotels/{id}")
    suspend fun hotelInfo(
        @Path("id") id: String,
        @Query("checkIn") checkIn: String,
        @Query("checkOut") checkOut: String,
        @Query("adults") adults: Int,
        @Query("children") children: String,
        @Query("currency") currency: String,
        @Query("language") language: String,
    ): NetworkResult<HotelInfoDTO>
}

/** The answer of [HotelInfoService.hotelInfo]. */
internal data class HotelInfoDTO(
    val id: String,
    val name: String,
    val address: String,
    val description: String,
    val checkIn: String,
    val checkOut: String,
    val photos: List<String>,
    val amenities: List<HotelsAmenitiesDTO>,
    val rooms: List<HotelRoomDTO>,
    val allProposals: List<FoundHotelProposal>,
    val reviews: List<HotelReviewInfo>,
    val pois: List<HotelMapMarkerModel>,
)

/** A room type of the hotel; the offers name it by [name]. */
internal data class HotelRoomDTO(val id: Int, val name: String, val capacity: Int, val photos: List<String>)
