/*
 * Unit tests of SavedFilter.toRequest, which turns a saved flights filter into the request the
 * results service takes, and of SavedFilter.isDefault. The dates decide how many segments the
 * request carries, and the boundaries supply the price range.
 */
package com.welvono.sdk.flights

import com.welvono.sdk.flights.ui.viewmodels.SavedFilter
import com.welvono.sdk.flights.utils.BaggageOptions
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.FilterBoundariesPriceDTO
import com.welvono.sdk.internal.domain.flights.FilterDurationDTO
import com.welvono.sdk.internal.domain.flights.FilterTimeDTO
import filters.toRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.LocalDate

class FiltersRequestTest {

    private val oneWay = SelectedDates.FlightDates(LocalDate.of(2027, 1, 10), null)
    private val roundTrip = oneWay.copy(returnDate = LocalDate.of(2027, 1, 17))
    /**
     * Only the price boundaries are set, from 100 to 900. A minimum of 300 in the filter becomes
     * the lower end, and the upper end stays at the 900 boundary.
     */
    private val boundaries = FilterBoundariesDTO(null, null, null, null, null, FilterBoundariesPriceDTO(100.0, 900.0), null, null, null, null, null, null)

    @Test
    fun theFilterBecomesTheRequestThatTheResultsServiceTakes() {
        val request = SavedFilter(
            withMaxOneLayover = true, baggage = BaggageOptions.FULL_BAGGAGE, toDeparture = listOf(6.5f, 24f),
            backDeparture = listOf(0f, 12f), transferDuration = 2.5f, minPrice = 300.0, selectedAgents = listOf("7"),
        ).toRequest(roundTrip, boundaries)
        // Worked values: a limit of one layover gives transfer counts 0 and 1. Departure hours 6.5
        // to 24 become 06:30 to 23:59, and 2.5 hours of transfer become 0 to 150 minutes. The
        // agent text "7" becomes the number 7.
        assertEquals(listOf(0, 1), request.transfersCount)
        assertEquals(listOf("full_baggage"), request.baggage)
        assertEquals(listOf(FilterTimeDTO("06:30", "23:59")), request.segments!!.getValue("0").departureTime)
        assertEquals(listOf(FilterTimeDTO("00:00", "12:00")), request.segments!!.getValue("1").departureTime)
        assertEquals(listOf(FilterDurationDTO(0, 150)), request.transfersDuration)
        assertEquals(listOf(FilterDurationDTO(300, 900)), request.price)
        assertEquals(listOf(7), request.agents)
    }

    @Test
    fun aOneWaySearchSendsOneSegmentAndTheTicketCardLeavesThePriceOut() {
        // ignorePrice drops the price entirely. NO_BAGGAGE and an unset layover limit leave their
        // fields null, and a one-way date gives only segment 0.
        val request = SavedFilter(minPrice = 300.0, baggage = BaggageOptions.NO_BAGGAGE).toRequest(oneWay, boundaries, ignorePrice = true)
        assertEquals(setOf("0"), request.segments!!.keys)
        assertNull(request.price)
        assertNull(request.baggage)
        assertNull(request.transfersCount)
    }

    @Test
    fun aFilterOnTheGroupedCarriersAloneIsNotTheDefault() {
        assertTrue(SavedFilter().isDefault())
        // Setting groupedCarriers alone is enough to make a filter not the default.
        assertFalse(SavedFilter(groupedCarriers = listOf("SU")).isDefault())
    }
}
