/*
 * Builds a TicketsInfo from a flight search link and passes it to a callback, or passes null when
 * the link can't be used. The init block injects the airport search use case from
 * FlightsComponent, and the airport lookups need it. TicketLinkUtil parses the link, and then the
 * dates, airports and passengers are checked in turn.
 */
package com.welvono.sdk.config

import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.utils.TicketLinkUtil
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import javax.inject.Inject
import mappers.toLocationInfo
import usecases.SearchAirportsUseCase

/**
 * Generates search info from website link and returns it via [TicketsInfo]. Link may be incorrect, then it returns null instead [TicketsInfo]
 */
class FlightSearchLinkUtil {
    @Inject
    internal lateinit var searchAirportsUseCase: SearchAirportsUseCase

    init {
        FlightsComponent.get().inject(this)
    }

    suspend fun getSearchInfoFromLink(link: String, onResult: (ticketsInfo: TicketsInfo?) -> Unit) {
        // A link without flightSearch or ticketId, or with letters for a date, cannot be read.
        val ticketLink = runCatching { TicketLinkUtil(link) }.getOrElse { return onResult(null) }
        // A return date earlier than the departure date rejects the link; a one-way link with no
        // return date skips this check.
        ticketLink.returnDate?.let { returnDate ->
            if (returnDate < ticketLink.departDate) {
                onResult(null)
                return
            }
        }

        val selectedDates = SelectedDates.FlightDates(ticketLink.departDate, ticketLink.returnDate)
        val origin = ticketLink.getOriginAirport(searchAirportsUseCase)
        val destination = ticketLink.getDestinationAirport(searchAirportsUseCase)
        val passengersInfo = ticketLink.getPassengersInfo()

        // The origin, the destination and the passengers must all resolve; if any one is missing,
        // the result is null rather than a partial TicketsInfo.
        if (origin == null || destination == null || passengersInfo == null) {
            onResult(null)
            return
        }

        val originLocation = origin.toLocationInfo()
        val destinationLocation = destination.toLocationInfo()

        val ticketsInfo = TicketsInfo(
            from = originLocation,
            to = destinationLocation,
            dates = selectedDates,
            passengersInfo = passengersInfo,
            fromLink = true,
            signature = ticketLink.ticketId,
        )
        onResult(ticketsInfo)
    }
}
