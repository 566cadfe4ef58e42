/*
 * Data behind the travel API stand-in (see TravelApiStub): the contents of
 * stubs/server/travel-data.json and the place rows derived from it.
 */
package com.welvono.stub

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.File

/** The loaded data file with the rows derived from it. */
internal class TravelData private constructor(file: DataFile) {
    val cities: List<City> = file.places.orEmpty()
    val geoip: List<GeoIpEntry> = file.geoip.orEmpty()
    val hotels: List<CityHotels> = file.hotels.orEmpty()

    /** All search rows: cities first, then airports, each group by weight descending. */
    val placeRows: List<PlaceRow> =
        cities.map { it.toRow() }.sortedByDescending { it.weight } +
            cities.flatMap { city -> city.airports.orEmpty().map { it.toRow(city) } }.sortedByDescending { it.weight }

    fun city(code: String): City? = cities.firstOrNull { it.code == code }

    /** The JSON file as Gson reads it: `{"places": [...], "geoip": [...], "hotels": [...]}`. */
    private class DataFile(val places: List<City>?, val geoip: List<GeoIpEntry>?, val hotels: List<CityHotels>?)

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
    val lat: Double,
    val lon: Double,
    val weight: Int,
    val indexStrings: List<String>?,
    val cases: JsonObject?,
    val airports: List<Airport>?,
) {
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
