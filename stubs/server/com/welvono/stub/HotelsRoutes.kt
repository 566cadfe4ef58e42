/*
 * The hotels API (api.stays.example) of the travel API stand-in (see TravelApiStub): cities and
 * hotels by text, locations nearest to a point, computed from the "hotels" section of
 * stubs/server/travel-data.json.
 */
package com.welvono.stub

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The hotels of one city of the data file; [locationId] is the city's id in the hotels API. */
internal class CityHotels(val city: String, val locationId: Int, val hotels: List<StubHotel>?)

internal class StubHotel(val id: Int, val name: String, val lat: Double, val lon: Double, val stars: Int, val rating: Double)

internal object HotelsRoutes {

    private const val MAX_NEAREST = 3

    /** `GET /locations/search?query=TEXT&language=LL`: the cities and hotels whose names start with TEXT. */
    fun search(data: TravelData, request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        url.queryParameter("language") ?: return badRequest("language is required")
        val query = url.queryParameter("query")?.trim()?.lowercase().orEmpty()
        if (query.isEmpty()) return badRequest("query is required")
        val places = places(data)
        val cities = places.filter { (city, _) ->
            (listOf(city.name) + city.indexStrings.orEmpty()).any { it.lowercase().startsWith(query) }
        }
        val hotels = places.flatMap { (city, hotels) ->
            hotels.hotels.orEmpty()
                .filter { hotel -> hotel.name.lowercase().split(' ').any { it.startsWith(query) } }
                .map { hotel -> hotelJson(hotel, hotels.locationId, distance(city.lat, city.lon, hotel.lat, hotel.lon)) }
        }
        return TravelApiStub.json(
            200,
            mapOf(
                "hotels" to hotels,
                "cities" to cities.map { (city, hotels) -> cityJson(city, hotels) },
                "airports" to emptyList<Any>(),
                "pois" to emptyList<Any>(),
                "locations" to emptyList<Any>(),
            ),
        )
    }

    /** `GET /locations/nearest?language=LL&lat=LAT&lon=LON`: the cities with hotels nearest to the point. */
    fun nearest(data: TravelData, request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        url.queryParameter("language") ?: return badRequest("language is required")
        val lat = url.queryParameter("lat")?.toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
            ?: return badRequest("lat must be within -90..90")
        val lon = url.queryParameter("lon")?.toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
            ?: return badRequest("lon must be within -180..180")
        val nearest = places(data)
            .sortedBy { (city, _) -> distance(lat, lon, city.lat, city.lon) }
            .take(MAX_NEAREST)
            .map { (city, hotels) ->
                mapOf(
                    "name" to city.name,
                    "propertyTypesCount" to mapOf("total" to hotels.hotels.orEmpty().size),
                    "fullName" to "${city.name}, ${city.countryName}",
                    "id" to hotels.locationId,
                    "centerCoords" to mapOf("lat" to city.lat, "lon" to city.lon),
                )
            }
        return TravelApiStub.json(200, mapOf("locations" to nearest))
    }

    private fun places(data: TravelData): List<Pair<City, CityHotels>> =
        data.hotels.mapNotNull { hotels -> data.city(hotels.city)?.let { it to hotels } }

    private fun cityJson(city: City, hotels: CityHotels) = mapOf(
        "id" to hotels.locationId,
        "centerCoords" to mapOf("lat" to city.lat, "lon" to city.lon),
        "name" to city.name,
        "latinName" to city.name,
        "fullName" to "${city.name}, ${city.countryName}",
        "latinFullName" to "${city.name}, ${city.countryName}",
        "propertyTypesCount" to mapOf("total" to hotels.hotels.orEmpty().size),
    )

    private fun hotelJson(hotel: StubHotel, locationId: Int, distanceToCenter: Int) = mapOf(
        "id" to hotel.id,
        "location" to mapOf("lat" to hotel.lat, "lon" to hotel.lon),
        "name" to hotel.name,
        "latinName" to hotel.name,
        "locationId" to locationId,
        "distanceToCenter" to distanceToCenter,
        "photosIds" to emptyList<String>(),
        "rating" to hotel.rating,
        "stars" to hotel.stars,
        "poisDistances" to emptyMap<String, Int>(),
        "districtsIds" to emptyList<Int>(),
        "chain" to "",
        "photosCount" to 0,
        "amenities" to emptyList<Int>(),
        "ratingReviewsCount" to 0,
        "reviewsCount" to 0,
        "nearestPoiByCategory" to emptyMap<String, Int>(),
    )

    /** Great-circle distance in metres. */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Int {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return (2 * 6_371_000 * asin(sqrt(a))).toInt()
    }

    private fun badRequest(message: String) = TravelApiStub.json(
        400,
        mapOf("statusCode" to 400, "message" to message, "requestId" to UUID.randomUUID().toString()),
    )
}
