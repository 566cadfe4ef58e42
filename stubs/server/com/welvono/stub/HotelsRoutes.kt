/*
 * The hotels API (api.stays.example) of the travel API stand-in (see TravelApiStub): cities and
 * hotels by text, locations nearest to a point, the hotels search with offers, a hotel's page, computed from the
 * "hotels" section of stubs/server/travel-data.json; and its photos (photo.stays.example), drawn as plain shapes.
 */
package com.welvono.stub

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The hotels of one city of the data file; [locationId] is the city's id in the hotels API. */
internal class CityHotels(
    val city: String, val locationId: Int, val districts: List<Map<String, Any>>?, val pois: List<StubPoi>?, val hotels: List<StubHotel>?,
)

/** A place of the city that hotels are near to: [category] as the map names it. */
internal class StubPoi(val category: String, val name: String, val lat: Double, val lon: Double, val id: Int = 0)

/** What guests say of one side of a hotel. */
internal class StubReview(val title: String, val score: Double, val count: Int, val tags: List<String>, val options: List<String>)

/**
 * A hotel of the data file: [price] is a night's price in USD of its first room for two, [type]
 * its property type, [badges] and [amenities] codes of the data file's lists; [photos] is how many it has.
 */
internal class StubHotel(
    val id: Int, val name: String, val lat: Double, val lon: Double, val stars: Int, val rating: Double,
    val district: Int, val price: Double, val reviews: Int, val type: String?, val chain: String?,
    val badges: List<String>?, val amenities: List<String>?, val popularity: Int, val popularity2: Int,
    val rooms: List<StubRoom>?,
    val address: String?, val about: String?, val checkIn: String?, val checkOut: String?, val photos: Int?,
    val reviewTopics: List<StubReview>?,
)

/** A room type: its price is the hotel's times [factor]; [capacity] guests at most. */
internal class StubRoom(val name: String, val factor: Double, val capacity: Int, val dormitory: Boolean?, val options: List<String>?, val photos: Int?)

/** An agency selling hotel rooms, its prices the rooms' times [factor]. */
internal class HotelAgency(val id: Int, val name: String, val factor: Double)

internal object HotelsRoutes {

    private const val MAX_NEAREST = 3
    private const val POINT_RADIUS = 20_000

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

    /**
     * `GET /hotels/search?locationId=ID|lat=&lon=&checkIn=&checkOut=&adults=&children=&currency=&language=&priceForOneNight=`:
     * the hotels of the city (or of a hotel's city) with that id, or those within [POINT_RADIUS] m of
     * the point, each with the offers of its rooms that take the guests: one per room and agency
     * (an agency sells a hotel unless hotel id + agency id is a multiple of 3), priced for the
     * nights, a child counting half, in the currency; each with its distance to every place of its
     * city and the nearest place of each category. The places of the cities found come along.
     */
    fun hotelsSearch(data: TravelData, request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val stay = stay(data, request) ?: return badRequest(STAY_RULES)
        val currency = stay.currency
        val nights = stay.nights
        val locationId = url.queryParameter("locationId")?.toIntOrNull()
        val lat = url.queryParameter("lat")?.toDoubleOrNull()
        val lon = url.queryParameter("lon")?.toDoubleOrNull()
        val found = places(data).flatMap { (city, hotels) -> hotels.hotels.orEmpty().map { Triple(city, hotels, it) } }
            .filter { (_, hotels, hotel) ->
                when {
                    locationId != null -> hotels.locationId == locationId || hotels.hotels.orEmpty().any { it.id == locationId }
                    lat != null && lon != null -> distance(lat, lon, hotel.lat, hotel.lon) <= POINT_RADIUS
                    else -> false
                }
            }
        val oneNight = url.queryParameter("priceForOneNight") == "true"
        val hotelsJson = found.mapIndexed { rank, (city, cityHotels, hotel) ->
            val proposals = proposals(data, hotel, stay)
            val pois = cityHotels.pois.orEmpty().associateWith { distance(hotel.lat, hotel.lon, it.lat, it.lon) }
            mapOf(
                "id" to hotel.id.toString(), "name" to hotel.name, "lat" to hotel.lat, "lon" to hotel.lon,
                "stars" to hotel.stars, "rating" to hotel.rating, "ratingReviewsCount" to hotel.reviews,
                "propertyType" to (hotel.type ?: "OTHER"),
                "distanceToCenter" to distance(city.lat, city.lon, hotel.lat, hotel.lon),
                "distanceToMyLocation" to if (lat != null && lon != null) distance(lat, lon, hotel.lat, hotel.lon) else null,
                "nearestPoiByCategory" to pois.keys.groupBy { it.category }.mapValues { (_, places) -> places.minBy { pois.getValue(it) }.id },
                "poisDistances" to pois.entries.associate { (poi, metres) -> "${poi.id}" to metres },
                "districtsIds" to listOf(hotel.district), "chain" to hotel.chain.orEmpty(),
                "badges" to hotel.badges.orEmpty(), "amenities" to hotel.amenities.orEmpty(),
                "popularity" to hotel.popularity, "popularity2" to hotel.popularity2, "rank" to rank,
                "price" to proposals.minOfOrNull { it["price"] as Double },
                "priceForOneNight" to oneNight, "nights" to nights, "currency" to currency,
                "filteredProposals" to proposals, "selected" to false,
            )
        }
        val districtIds = found.map { it.third.district }.toSet()
        return TravelApiStub.json(
            200,
            mapOf(
                "searchId" to UUID.randomUUID().toString(),
                "hotels" to hotelsJson,
                "districts" to found.map { it.second }.distinct().flatMap { it.districts.orEmpty() }
                    .filter { (it["id"] as Double).toInt() in districtIds }
                    .map { mapOf("id" to (it["id"] as Double).toInt(), "name" to it["name"]) },
                "badges" to data.hotelBadges.filter { badge -> found.any { badge["code"] in it.third.badges.orEmpty() } }
                    .map { it + mapOf("type" to "atmosphere", "showOnSearchCard" to true, "order" to (it["order"] as Double).toInt()) },
                "agencies" to data.hotelAgencies.map { mapOf("id" to it.id, "name" to it.name) },
                "amenities" to data.hotelAmenities,
                "pois" to found.map { it.second }.distinct().flatMap { it.pois.orEmpty() }.map {
                    mapOf("category" to it.category, "id" to it.id, "name" to it.name, "latinName" to it.name, "location" to mapOf("lat" to it.lat, "lon" to it.lon))
                },
            ),
        )
    }

    /** The stay that a hotels request asks prices for. */
    private class Stay(val checkIn: LocalDate, val checkOut: LocalDate, val nights: Int, val adults: Int, val children: Int, val currency: String, val rate: Double)

    private const val STAY_RULES = "language, currency, adults > 0, and checkIn and checkOut (dates, checkOut after checkIn) are required"

    private fun stay(data: TravelData, request: RecordedRequest): Stay? {
        val url = request.requestUrl!!
        url.queryParameter("language") ?: return null
        val checkIn = runCatching { LocalDate.parse(url.queryParameter("checkIn")) }.getOrNull() ?: return null
        val checkOut = runCatching { LocalDate.parse(url.queryParameter("checkOut")) }.getOrNull() ?: return null
        if (!checkOut.isAfter(checkIn)) return null
        val adults = url.queryParameter("adults")?.toIntOrNull()?.takeIf { it > 0 } ?: return null
        val children = url.queryParameter("children").orEmpty().split(',').count { it.isNotBlank() }
        val currency = url.queryParameter("currency").orEmpty().lowercase()
        val rate = data.rates[currency] ?: return null
        return Stay(checkIn, checkOut, ChronoUnit.DAYS.between(checkIn, checkOut).toInt(), adults, children, currency, rate)
    }

    /**
     * The offers of the hotel's rooms that take the guests: one per room and agency (an agency sells a
     * hotel unless hotel id + agency id is a multiple of 3), priced for the nights, a child counting half.
     */
    private fun proposals(data: TravelData, hotel: StubHotel, stay: Stay): List<Map<String, Any>> =
        hotel.rooms.orEmpty().withIndex().filter { it.value.capacity >= stay.adults + stay.children }.flatMap { (roomIndex, room) ->
            data.hotelAgencies.filter { (hotel.id + it.id) % 3 != 0 }.map { agency ->
                val price = hotel.price * room.factor * agency.factor * stay.nights * (stay.adults + stay.children * 0.5) / 2 * stay.rate
                val id = "${hotel.id}-$roomIndex-${agency.id}"
                mapOf(
                    "id" to id, "roomName" to room.name, "gateId" to agency.id,
                    "price" to price.roundToInt().toDouble(), "dormitory" to (room.dormitory == true), "options" to room.options.orEmpty(),
                    "roomId" to roomIndex, "bookingUrl" to "https://book.stays.example/$id?checkIn=${stay.checkIn}&checkOut=${stay.checkOut}",
                )
            }
        }

    /**
     * `GET /hotels/ID?checkIn=&checkOut=&adults=&children=&currency=&language=`: the hotel's page: what it
     * is, its photos, its rooms with every agency's offer for the stay, what guests say and the places
     * of its city with their distance from it.
     */
    fun hotel(data: TravelData, request: RecordedRequest): MockResponse {
        val id = request.requestUrl!!.pathSegments.last().toIntOrNull()
        val (city, cityHotels, hotel) = places(data).flatMap { (city, hotels) -> hotels.hotels.orEmpty().map { Triple(city, hotels, it) } }
            .firstOrNull { it.third.id == id } ?: return TravelApiStub.json(404, mapOf("statusCode" to 404, "message" to "No hotel $id"))
        val stay = stay(data, request) ?: return badRequest(STAY_RULES)
        val district = cityHotels.districts.orEmpty().firstOrNull { (it["id"] as Double).toInt() == hotel.district }?.get("name")
        val amenities = data.hotelAmenities.filter { it["id"].toString().substringBefore('.') in hotel.amenities.orEmpty() }
        return TravelApiStub.json(
            200,
            mapOf(
                "id" to hotel.id.toString(), "name" to hotel.name,
                "address" to listOfNotNull(hotel.address, district, city.name).joinToString(", "),
                "description" to hotel.about.orEmpty(), "checkIn" to (hotel.checkIn ?: "14:00"), "checkOut" to (hotel.checkOut ?: "12:00"),
                "photos" to (1..(hotel.photos ?: 0)).map { "h${hotel.id}-$it" },
                "amenities" to amenities,
                "rooms" to hotel.rooms.orEmpty().mapIndexed { index, room ->
                    mapOf("id" to index, "name" to room.name, "capacity" to room.capacity, "photos" to (1..(room.photos ?: 0)).map { "r${hotel.id}-$index-$it" })
                },
                "allProposals" to proposals(data, hotel, stay),
                "reviews" to hotel.reviewTopics.orEmpty().mapIndexed { index, review ->
                    mapOf(
                        "id" to index, "title" to review.title, "count" to review.count, "score" to review.score,
                        "tags" to review.tags.map { mapOf("text" to it) }, "options" to review.options.map { mapOf("text" to it) },
                    )
                },
                "pois" to (listOf(StubPoi("city_center", city.name, city.lat, city.lon)) + cityHotels.pois.orEmpty()).map {
                    mapOf("category" to it.category, "name" to it.name, "lat" to it.lat, "lon" to it.lon, "distance" to distance(hotel.lat, hotel.lon, it.lat, it.lon), "address" to null)
                },
            ),
        )
    }

    /** `GET photo.stays.example/ID.png`: a photo as a plain shape on a ground, both coloured from the id. */
    fun photo(request: RecordedRequest): MockResponse {
        val id = request.requestUrl!!.pathSegments.last().substringBeforeLast('.')
        val image = BufferedImage(PHOTO_WIDTH, PHOTO_HEIGHT, BufferedImage.TYPE_INT_RGB)
        with(image.createGraphics()) {
            color = Color(id.hashCode() and 0x7F7F7F)
            fillRect(0, 0, PHOTO_WIDTH, PHOTO_HEIGHT)
            color = Color.WHITE
            fillOval(PHOTO_WIDTH / 4, PHOTO_HEIGHT / 4, PHOTO_WIDTH / 2, PHOTO_HEIGHT / 2)
            dispose()
        }
        val png = Buffer().also { ImageIO.write(image, "png", it.outputStream()) }
        return MockResponse().setHeader("Content-Type", "image/png").setBody(png)
    }

    private const val PHOTO_WIDTH = 80
    private const val PHOTO_HEIGHT = 60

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
