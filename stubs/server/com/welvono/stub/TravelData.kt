/*
 * Data behind the travel API stand-in (see TravelApiStub): the contents of
 * stubs/server/travel-data.json and the place rows derived from it.
 */
package com.welvono.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File
import java.time.ZoneId

/** The loaded data file with the rows derived from it. */
internal class TravelData private constructor(file: DataFile) {
    val cities: List<City> = file.places.orEmpty()
    val geoip: List<GeoIpEntry> = file.geoip.orEmpty()
    val routes: List<Route> = file.routes.orEmpty()
    val rates: Map<String, Double> = file.rates.orEmpty()
    val partners: Map<String, String> = file.partners.orEmpty()
    val airlines: List<Airline> = file.airlines.orEmpty()
    val alliances: List<Alliance> = file.alliances.orEmpty()
    val agents: List<Agent> = file.agents.orEmpty().sortedBy { it.id }
    val aircraft: List<Aircraft> = file.aircraft.orEmpty().sortedBy { it.maxMinutes }
    val hotels: List<CityHotels> = file.hotels.orEmpty()
    val hotelAgencies: List<HotelAgency> = file.hotelAgencies.orEmpty()
    val hotelBadges: List<Map<String, Any>> = file.hotelBadges.orEmpty()
    val hotelAmenities: List<Map<String, Any>> = file.hotelAmenities.orEmpty()
    val ticketBadges: List<TicketBadge> = file.ticketBadges.orEmpty()
    val currencies: List<Currency> = file.currencies.orEmpty()
    val countryCurrencies: Map<String, String> = file.countryCurrencies.orEmpty()

    /** All search rows: cities first, then airports, each group by weight descending. */
    val placeRows: List<PlaceRow> =
        cities.map { it.toRow() }.sortedByDescending { it.weight } +
            cities.flatMap { city -> city.airports.orEmpty().map { it.toRow(city) } }.sortedByDescending { it.weight }

    fun city(code: String): City? = cities.firstOrNull { it.code == code }

    /** The city of a city or airport code. */
    fun cityOf(code: String): City? = city(code) ?: cities.firstOrNull { city -> city.airports.orEmpty().any { it.code == code } }

    /** The route between the two places' cities, flown either way. */
    fun route(from: String, to: String): Route? {
        val a = cityOf(from)?.code ?: return null
        val b = cityOf(to)?.code ?: return null
        return routes.firstOrNull { (it.from == a && it.to == b) || (it.from == b && it.to == a) }
    }

    /** The airline [iata]; one missing from the data file is a full-service airline named by its code. */
    fun airline(iata: String): Airline = airlines.firstOrNull { it.iata == iata } ?: Airline(iata, iata, false, null)

    /**
     * The JSON file as Gson reads it: `{"places": [...], "geoip": [...], "routes": [...], "rates": {...},
     * "partners": {...}, "airlines": [...], "alliances": [...], "agents": [...], "aircraft": [...], "hotels": [...],
     * "hotelAgencies": [...], "hotelBadges": [...], "hotelAmenities": [...], "ticketBadges": [...], "currencies": [...],
     * "countryCurrencies": {...}}`.
     */
    private class DataFile(
        val places: List<City>?,
        val geoip: List<GeoIpEntry>?,
        val routes: List<Route>?,
        val rates: Map<String, Double>?,
        val partners: Map<String, String>?,
        val airlines: List<Airline>?,
        val alliances: List<Alliance>?,
        val agents: List<Agent>?,
        val aircraft: List<Aircraft>?,
        val hotels: List<CityHotels>?,
        val hotelAgencies: List<HotelAgency>?,
        val hotelBadges: List<Map<String, Any>>?,
        val hotelAmenities: List<Map<String, Any>>?,
        val ticketBadges: List<TicketBadge>?,
        val currencies: List<Currency>?,
        val countryCurrencies: Map<String, String>?,
    )

    companion object {
        fun load(file: File): TravelData {
            require(file.isFile) { "Travel data not found: ${file.absolutePath} (working dir must be the repository root)" }
            return TravelData(file.reader(Charsets.UTF_8).use { Gson().fromJson(it, DataFile::class.java) })
        }
    }
}

/*
 * City, Airport and GeoIpEntry are filled by Gson, which skips constructors and
 * default values: fields that may be missing from the file are nullable.
 */

/** A city with its airports (the first one is its main airport); country fields apply to the airports too. */
internal class City(
    val code: String,
    val name: String,
    val countryCode: String,
    val countryName: String,
    val timezone: String?,
    val lat: Double,
    val lon: Double,
    val weight: Int,
    val indexStrings: List<String>?,
    val cases: JsonObject?,
    val airports: List<Airport>?,
) {
    /** The city's time zone; UTC when the data file names none. */
    val zone: ZoneId get() = ZoneId.of(timezone ?: "UTC")

    /** Codes of the city's airports, the main one first; the city code itself when it lists none. */
    val airportCodes: List<String> get() = airports.orEmpty().map { it.code }.ifEmpty { listOf(code) }

    fun toRow() = PlaceRow(
        id = "city_$code", type = "CITY", code = code, name = name,
        countryCode = countryCode, countryName = countryName, cityCode = code, cityName = name,
        coordinates = Coordinates(lon, lat), indexStrings = indexStrings.orEmpty(), weight = weight,
        cases = cases, cityCases = cases, mainAirportName = airports?.firstOrNull()?.name,
    )
}

internal class Airport(
    val code: String,
    val name: String,
    val lat: Double,
    val lon: Double,
    val weight: Int,
    val indexStrings: List<String>?,
    val cases: JsonObject?,
) {
    fun toRow(city: City) = PlaceRow(
        id = "airport_$code", type = "AIRPORT", code = code, name = name,
        countryCode = city.countryCode, countryName = city.countryName, cityCode = city.code, cityName = city.name,
        coordinates = Coordinates(lon, lat), indexStrings = indexStrings.orEmpty(), weight = weight,
        cases = cases, cityCases = city.cases, mainAirportName = null,
    )
}

/** Client addresses starting with [prefix] are located in the city [iata]. */
internal class GeoIpEntry(val prefix: String, val iata: String)

/** Flights between two cities: the base one-way fare in USD, the flight time and who flies it. */
internal class Route(val from: String, val to: String, val price: Double, val minutes: Int, val airlines: List<String>?)

/** One element of the `/places` answer; field names are the JSON keys the app expects. */
internal data class PlaceRow(
    val id: String,
    val type: String,
    val code: String,
    val name: String,
    val countryCode: String,
    val countryName: String,
    val cityCode: String,
    val cityName: String,
    val stateCode: String? = null,
    val coordinates: Coordinates,
    val indexStrings: List<String>,
    val weight: Int,
    val cases: JsonObject?,
    val cityCases: JsonObject?,
    val countryCases: JsonObject? = null,
    val mainAirportName: String?,
) {
    /** [text] must already be trimmed and lower-cased. */
    fun matches(text: String): Boolean =
        code.lowercase() == text ||
            (listOf(name, cityName) + indexStrings).any { it.lowercase().startsWith(text) }
}

internal data class Coordinates(val lon: Double, val lat: Double)

/** An airline; [allianceId] refers to an [Alliance]. Lowcost airlines sell fares without checked baggage. */
internal class Airline(val iata: String, val name: String, val lowcost: Boolean, val allianceId: Int?)

internal class Alliance(val id: Int, val name: String)

/** A ticket badge: its BadgeType wire name ([type]), its label and its colours on light and dark screens. */
internal class TicketBadge(val type: String, val name: String, val light: String, val dark: String)

/**
 * A ticket agent: its prices are the fare times [factor]; with a [baggagePercent] it sells fares
 * without checked baggage "with baggage" for that many percent more.
 */
internal class Agent(val id: Int, val name: String, val factor: Double, val baggagePercent: Int?)

/** An aircraft type, flown on routes up to [maxMinutes] long. */
internal class Aircraft(val code: String, val name: String, val maxMinutes: Int)

/** A currency by its ISO code, with its sign; the popular ones are offered first. */
internal class Currency(val code: String, val name: String, val sign: String, val popular: Boolean)
