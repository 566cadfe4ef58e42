/*
 * Turns a list of airport and city search results into the flat list of rows for the search
 * screen. Both builders use only CITY and AIRPORT entries. They nest each city's airports under it
 * as rows, show airports that belong to no listed city as results of their own, and always end
 * with a footer. The second builder also adds a nearby header and a section of recently searched
 * airports.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.base.Item
import flightitems.AirportResultItem
import flightitems.AirportRowItem
import flightitems.RecentSearchItem
import items.FooterItem
import items.SectionHeaderItem

internal class AirportSearchItemBuilder(
    private val context: Context
) {

    /**
     * Walks the results in their own order, so cities and standalone airports interleave as the
     * search returned them. For city A with airport X, and airport Y with no listed city, the
     * input order Y, A, X gives Y's result, then A's result with X as a row beneath it; X is not
     * shown again at its own position.
     */
    fun buildSearchResults(results: List<AirportDTO>): List<Item> = mutableListOf<Item>().apply {
        val cities = results.filter { it.type == Type.CITY }
        val airports = results
            .filter { it.type == Type.AIRPORT }
            .toMutableList()
        // Copy of the airport list minus every airport whose city code matches a listed city. The
        // removals below never touch it, so it alone decides which airports get a result of their
        // own.
        val nonMainCityAirports = airports.toMutableList().apply {
            cities.forEach { city ->
                removeAll {
                    it.cityCode == city.code
                }
            }
        }

        results.forEach {
            if (it.type == Type.CITY) {
                AirportResultItem(airport = it).let(::add)
                // A city with a main airport name gets a row for itself before the rows for its
                // airports.
                if(it.mainAirportName.isNullOrEmpty().not()) {
                    AirportRowItem(airport = it).let(::add)
                }

                airports
                    .filter { airport ->  airport.cityCode == it.code }
                    .also { cityAirports ->
                        cityAirports.forEach { airport -> AirportRowItem(airport = airport).let(::add) }
                        // Removing the rows just added means a second city entry with the same
                        // code finds none left, so no airport row is added twice.
                        airports.removeAll(cityAirports)
                    }
            }

            if (it.type == Type.AIRPORT && nonMainCityAirports.contains(it)) {
                AirportResultItem(airport = it, withFlightIcon = true).let(::add)
            }
        }

        FooterItem().let(::add)
    }

    /**
     * Unlike the method above, it groups by type rather than following the input order: standalone
     * airports come first, then each city with its rows.
     */
    fun buildSearchResultsWithRecent(
        results: List<AirportDTO>,
        showNearby: Boolean,
        lastSearchedAirports: List<AirportDTO>
    ): List<Item> = mutableListOf<Item>().apply {
        val cities = results.filter { it.type == Type.CITY }
        val airports = results.filter { it.type == Type.AIRPORT }

        // Depends on the raw results being non-empty, checked before any filtering by type.
        if (showNearby && results.isNotEmpty()) {
            SectionHeaderItem(context.getString(R.string.ta_search_near_arports_title)).let(::add)
        }

        // With no cities there is nothing to nest under, so every airport stands alone with both
        // icons.
        if (cities.isEmpty()) {
            airports.forEach {
                AirportResultItem(airport = it, withFlightIcon = true, withNearbyIcon = true).let(::add)
            }
        } else {
            val standaloneAirports = airports.toMutableList().apply {
                cities.forEach { city ->
                    removeAll {
                        it.cityCode == city.code
                    }
                }
            }

            standaloneAirports.forEach {
                AirportResultItem(airport = it, withFlightIcon = true, withNearbyIcon = true).let(::add)
            }

            cities.forEach {
                AirportResultItem(airport = it, withNearbyIcon = true).let(::add)
                if(it.mainAirportName.isNullOrEmpty().not()) {
                    AirportRowItem(airport = it).let(::add)
                }

                // The airport list is only read here, so each city picks its rows by city code on
                // every pass.
                airports
                    .filter { airport -> airport.cityCode == it.code }
                    .forEach { airport -> AirportRowItem(airport = airport).let(::add) }
            }
        }

        // The recent section follows the nearby results and is left out entirely when the history
        // is empty.
        if (lastSearchedAirports.isNotEmpty()) {
            SectionHeaderItem(context.getString(R.string.ta_search_was_searched_title)).let(::add)
            lastSearchedAirports.forEach { airport ->
                RecentSearchItem(airport).let(::add)
            }
        }

        FooterItem().let(::add)
    }

}
