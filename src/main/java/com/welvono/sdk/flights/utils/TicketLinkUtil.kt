/*
 * Reads and writes flight sharing links of the form
 * sharingLink/?flightSearch=...&origin_airports=1&destination_airports=1&ticketId=.... The
 * flightSearch value is positional: origin IATA in chars 0–2, departure ddMM in 3–6, destination
 * IATA in 7–9, an optional return ddMM in 10–13, then an optional class letter and the adult,
 * child and infant digits. Construction splits the link and parses the dates and ticketId at once.
 * The airport getters are suspend calls that resolve the IATA codes through SearchAirportsUseCase.
 * buildSharingLink in the companion writes the same layout, so parser and builder must change
 * together.
 */
package com.welvono.sdk.flights.utils

import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.PassengersInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import usecases.SearchAirportsUseCase
import java.time.LocalDate

/**
 * Parses a flight sharing link and builds new ones
 */
internal class TicketLinkUtil(link: String) {


    /**
     * Initialisation order matters: each property reads the one before it, and a link without a
     * flightSearch parameter (or, below, a ticketId) throws NoSuchElementException here.
     */
    private val params = splitLinkParams(link)
    private val flightSearch = findFlightSearch(params)
    public val departDate = parseDepartDate(flightSearch)
    public val returnDate = parseReturnDate(flightSearch)

    /**
     * A destination_airports value starting with "1" asks for an AIRPORT match; anything else,
     * including no parameter, asks for a CITY. The code searches the IATA at chars 7–9, and a
     * failed search gives null through getOrNull. If an AIRPORT is wanted and none comes back, the
     * first CITY result is returned instead. A wanted CITY has no fallback.
     */
    public suspend fun getDestinationAirport(searchAirportsUseCase: SearchAirportsUseCase): AirportDTO? {
        val destinationAirportParam = params.firstOrNull { it.startsWith(DESTINATION_AIRPORTS_PARAM) }
            ?.replace(DESTINATION_AIRPORTS_PARAM, "")
        val destinationType = if (destinationAirportParam?.startsWith("1") == true) Type.AIRPORT else Type.CITY

        val destinationIata = flightSearch.substring(7, 10)
        val airports = searchAirportsUseCase.search(destinationIata).getOrNull()
        val destination = airports?.firstOrNull { it.type == destinationType }

        return if (destination == null && destinationType == Type.AIRPORT)
            airports?.firstOrNull { it.type == Type.CITY }
        else
            destination
    }

    /**
     * Same lookup as getDestinationAirport, driven by origin_airports and the IATA at chars 0–2.
     */
    public suspend fun getOriginAirport(searchAirportsUseCase: SearchAirportsUseCase): AirportDTO? {
        val originAirportParam = params.firstOrNull { it.startsWith(ORIGIN_AIRPORTS_PARAM) }
            ?.replace(ORIGIN_AIRPORTS_PARAM, "")

        val originType = if (originAirportParam?.startsWith("1") == true) Type.AIRPORT else Type.CITY

        val originIata = flightSearch.substring(0, 3)
        val airports = searchAirportsUseCase.search(originIata).getOrNull()
        val origin = airports?.firstOrNull { it.type == originType }

        return if (origin == null && originType == Type.AIRPORT)
            airports?.firstOrNull { it.type == Type.CITY }
        else
            origin
    }

    /**
     * Initialised after the dates, in declaration order. replace strips every "ticketId=" in the
     * value, not only the leading one.
     */
    public val ticketId: String = params.first { it.startsWith(TICKET_ID_PARAM) }.replace(TICKET_ID_PARAM, "")

    private fun parseReturnDate(flightSearch: String): LocalDate? {
        // Four digits after index 10 are a return date; a class letter there, as in "c211", starts
        // the passenger part of a one-way link.
        return if (hasReturnDatePart(flightSearch)) {
            val now = LocalDate.now()
            val returnDateSearch = flightSearch.substring(10, 14)
            val day = returnDateSearch.substring(0, 2).toInt()
            val month = returnDateSearch.substring(2, 4).toInt()
            // The link holds no year, so a day-month already past today moves to next year. On 15
            // March, "1002" gives 10 February of next year and "2003" gives 20 March of this year.
            // An impossible pair such as "3002" makes LocalDate.of throw DateTimeException.
            var returnDate = LocalDate.of(now.year, month, day)
            if (returnDate < now)
                returnDate = LocalDate.of(now.year + 1, month, day)
            returnDate
        } else null
    }

    /**
     * Looks at the chars from index 10 on. substring throws StringIndexOutOfBoundsException when
     * flightSearch is shorter than 10 chars.
     */
    private fun hasReturnDatePart(flightSearch: String): Boolean {
        val returnDateSearch = flightSearch.substring(10, flightSearch.length)
        return returnDateSearch.length >= 4 && returnDateSearch.take(4).all { it.isDigit() }
    }

    /**
     * Removes the configured sharing link plus "/?" and splits on '&'. Values are not URL-decoded.
     */
    private fun splitLinkParams(link: String): List<String> {
        return link.replace("${TravelSdk.config.sharingLink}/?", "")
            .split("&")
    }

    /**
     * Reads chars 3–6 as ddMM with the same next-year roll as the return date.
     */
    private fun parseDepartDate(flightSearch: String): LocalDate {
        val departDateSearch = flightSearch.substring(3, 7)
        val now = LocalDate.now()
        val day = departDateSearch.substring(0, 2).toInt()
        val month = departDateSearch.substring(2, 4).toInt()
        var departDate = LocalDate.of(now.year, month, day)
        if (departDate < now)
            departDate = LocalDate.of(now.year + 1, month, day)
        return departDate
    }

    /**
     * Takes the digits after the dates, from index 14 with a return date and otherwise from 10, so
     * the class letter is dropped. The first digit is adults, the second children and the third
     * infants; missing ones count as 0 and later digits are ignored. Returns null for no digits,
     * zero adults, more than 6 children, more than 9 people, or more infants than adults. For
     * example, "c211" gives the digits "211": 2 adults, 1 child, 1 infant.
     */
    fun getPassengersInfo(): PassengersInfo? {
        val passengerParam = flightSearch.substring(if (hasReturnDatePart(flightSearch)) 14 else 10, flightSearch.length)
            .filter { it.isDigit() }
        if (passengerParam.isEmpty())
            return null

        val adults = passengerParam.substring(0, 1).toInt()
        if (adults <= 0)
            return null
        val children = if (passengerParam.length > 1) { passengerParam.substring(1, 2).toInt() } else { 0 }
        if (children > 6 || (children + adults) > 9)
            return null
        val babies = if (passengerParam.length > 2) { passengerParam.substring(2, 3).toInt() } else { 0}
        if (babies > adults || (babies + children + adults) > 9)
            return null

        return PassengersInfo(
            adults,
            children,
            babies,
            flightType = when {
                // Business when a 'c' appears anywhere in flightSearch, not only in the passenger
                // part.
                flightSearch.contains('c') -> FlightType.BUSINESS
                else -> FlightType.ECONOMY
            }
        )
    }

    private fun findFlightSearch(params: List<String>): String {
        return params.first { it.startsWith(FLIGHT_SEARCH_PARAM) }
            .replace(FLIGHT_SEARCH_PARAM, "")
    }

    companion object {
        const val QUERY_SEPARATOR = "/?"

        const val FLIGHT_SEARCH_KEY = "flightSearch"
        const val FLIGHT_SEARCH_PARAM = "$FLIGHT_SEARCH_KEY="
        const val TICKET_ID_PARAM = "ticketId="
        const val ORIGIN_AIRPORTS_PARAM = "origin_airports="
        const val DESTINATION_AIRPORTS_PARAM = "destination_airports="

        /**
         * Returns "" when no sharingLink is configured. From MOW leaving 5 March to LED returning
         * 12 March, economy, with 2 adults, 0 children and 1 infant, it writes
         * flightSearch=MOW0503LED1203201.
         */
        fun buildSharingLink(ticketsInfo: TicketsInfo, ticketId: String?): String {
            return if( TravelSdk.config.sharingLink.isNotEmpty()) {
                buildString {
                    append(TravelSdk.config.sharingLink)
                    append(QUERY_SEPARATOR)

                    append(FLIGHT_SEARCH_PARAM)
                    val from = ticketsInfo.from
                    append(from?.iata)
                    val dayTmp = ticketsInfo.dates.departDate?.dayOfMonth
                    // Pads one-digit values with a leading 0 so each date takes exactly four
                    // chars, as the parse functions expect; 5 becomes "05".
                    val day =
                        if (dayTmp.toString().length == 1) "0${dayTmp}" else dayTmp
                    append(day)
                    val monthTmp = ticketsInfo.dates.departDate?.monthValue
                    val month =
                        if (monthTmp.toString().length == 1) "0${monthTmp}" else monthTmp
                    append(month)
                    val to = ticketsInfo.to
                    append(to?.iata)
                    ticketsInfo.dates.returnDate?.let {
                        val returnDayTmp = it.dayOfMonth
                        val returnDay =
                            if (returnDayTmp.toString().length == 1) "0${returnDayTmp}" else returnDayTmp.toString()
                        append(returnDay)
                        val returnMonthTmp = it.monthValue
                        val returnMonth =
                            if (returnMonthTmp.toString().length == 1) "0${returnMonthTmp}" else returnMonthTmp.toString()
                        append(returnMonth)
                    }
                    // The class letter goes before the passenger digits, where hasReturnDatePart
                    // meets a non-digit and getPassengersInfo filters it out.
                    if ((ticketsInfo.passengersInfo.flightType) == FlightType.BUSINESS)
                        append(FlightType.BUSINESS.tripClass.lowercase())
                    append(ticketsInfo.passengersInfo.adultsCount)
                    // A 0 for children is written only when infants follow, which keeps the infant
                    // count in the third digit. With neither, only the adult digit is written.
                    when {
                        ticketsInfo.passengersInfo.childrenCount > 0 ->
                            append(ticketsInfo.passengersInfo.childrenCount)
                        ticketsInfo.passengersInfo.babiesCount > 0 ->
                            append(0)
                    }
                    if (ticketsInfo.passengersInfo.babiesCount > 0)
                        append(ticketsInfo.passengersInfo.babiesCount)

                    // The flag is written only for AIRPORT type; without it the parser looks for a
                    // CITY.
                    if (from?.type == Type.AIRPORT)
                        append("&$ORIGIN_AIRPORTS_PARAM" + "1")
                    if (to?.type == Type.AIRPORT)
                        append("&$DESTINATION_AIRPORTS_PARAM" + "1")

                    // A null ticketId leaves the parameter empty.
                    append("&$TICKET_ID_PARAM" + ticketId.orEmpty())
                }
            } else {
                ""
            }
        }
    }
}
