/*
 * Checks that shared search links turn back into searches. `link` builds a URL whose flightSearch
 * parameter packs the route, dates and passengers. `parse` runs the URL through
 * FlightSearchLinkUtil and waits for its callback. The tests then compare the result with what the
 * link describes, or expect null when the link is malformed. The last two tests drive the search
 * form's view model instead, sending wishes and waiting for its side effects or its state.
 */
package com.welvono.sdk.flights

import com.welvono.App
import com.welvono.sdk.config.FlightSearchLinkUtil
import com.welvono.sdk.flights.di.FlightsComponent
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel.SideEffect
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FlightType
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.stub.TravelApiStub
import com.welvono.waitUntil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class FlightSearchLinkTest {

    init {
        // JUnit creates a new instance for every test, so the stub is started again before each
        // one.
        TravelApiStub.start()
    }

    /**
     * The date is twenty days ahead, so every date built into the links lies in the future. The
     * links carry only day and month, formatted by ddmm; for example, 5 March becomes "0503".
     */
    private val depart = LocalDate.now().plusDays(20)
    private val ddmm = DateTimeFormatter.ofPattern("ddMM")

    /**
     * The destination_airports and ticketId parameters stay fixed. The ticketId value "t42" comes
     * back as the parsed signature.
     */
    private fun link(flightSearch: String) = "${App.SHARING_LINK}/?flightSearch=$flightSearch&destination_airports=1&ticketId=t42"

    /**
     * Keeps whatever the callback passes. If the callback is never invoked, or is invoked with
     * null, parse returns null.
     */
    private fun parse(link: String): TicketsInfo? = runBlocking {
        var result: TicketsInfo? = null
        FlightSearchLinkUtil().getSearchInfoFromLink(link) { result = it }
        result
    }

    @Test
    fun aSharedLinkBecomesTheSearchItDescribes() {
        // The tail "c21" after the return date is expected to read as business class with two
        // adults and one child.
        val info = parse(link("MOW${depart.format(ddmm)}LED${depart.plusDays(5).format(ddmm)}c21"))!!
        assertEquals("MOW", info.from!!.iata)
        assertEquals("LED", info.to!!.iata)
        assertEquals(SelectedDates.FlightDates(depart, depart.plusDays(5)), info.dates)
        assertEquals(2, info.passengersInfo.adultsCount)
        assertEquals(1, info.passengersInfo.childrenCount)
        assertEquals(FlightType.BUSINESS, info.passengersInfo.flightType)
        assertEquals("t42", info.signature)
        // One way in business class with a baby: the class letter follows the destination.
        val oneWay = parse(link("MOW${depart.format(ddmm)}LEDc211"))!!
        assertEquals(SelectedDates.FlightDates(depart, null), oneWay.dates)
        // In a three-digit tail the third digit is expected as the baby count, so "211" gives 2,
        // 1, 1.
        assertEquals(listOf(2, 1, 1), with(oneWay.passengersInfo) { listOf(adultsCount, childrenCount, babiesCount) })
        assertEquals(FlightType.BUSINESS, oneWay.passengersInfo.flightType)
    }

    @Test
    fun aBadLinkGivesNothing() {
        // The return date falls two days before departure.
        assertNull(parse(link("MOW${depart.format(ddmm)}LED${depart.minusDays(2).format(ddmm)}1")))
        // The arrival code QQQ is expected to give nothing.
        assertNull(parse(link("MOW${depart.format(ddmm)}QQQ1")))
        // The first passenger digit, which the first test reads as adults, is zero.
        assertNull(parse(link("MOW${depart.format(ddmm)}LED0")))
        // There is no flightSearch parameter at all.
        assertNull(parse("${App.SHARING_LINK}/?destination_airports=1&ticketId=t42"))
        // The link is cut before its ticketId parameter.
        assertNull(parse(link("MOW${depart.format(ddmm)}LED1").substringBefore("&ticketId")))
        // Letters stand between the origin code and the date.
        assertNull(parse(link("MOWxx${depart.format(ddmm)}LED1")))
    }

    @Test
    fun theFormOpensALinkAsASearchOfTheResults() {
        val viewModel = FlightsComponent.get().searchTicketsViewModel()
        val effects = mutableListOf<SideEffect>()
        // The collector starts before any wish is sent, so no side effect is missed; effects
        // records every one in order.
        viewModel.viewModelScope.launch { viewModel.sideEffectFlow.collect { effects += it } }
        // A link that cannot be read is reported, and the form goes on working.
        viewModel.sendWish(Wish.ParseLink(link("MOWxx${depart.format(ddmm)}FCO1")))
        waitUntil { effects.any { it is SideEffect.ShowMessage } }
        viewModel.sendWish(Wish.ParseLink(link("MOW${depart.format(ddmm)}FCO1")))
        waitUntil { effects.any { it is SideEffect.OpenSearchResults } }
        // single() also confirms that the unreadable link sent first produced no
        // OpenSearchResults.
        val info = effects.filterIsInstance<SideEffect.OpenSearchResults>().single().ticketsInfo
        assertEquals("MOW" to "FCO", info.from!!.iata to info.to!!.iata)
        assertEquals(depart, info.dates.departDate)
        assertEquals("t42", info.signature)
    }

    @Test
    fun pastDatesAreDroppedFromTheForm() {
        val viewModel = FlightsComponent.get().searchTicketsViewModel()
        viewModel.sendWish(Wish.SelectDates(SelectedDates.FlightDates(LocalDate.now().minusDays(1), null)))
        // A departure dated yesterday is expected to leave the form with an empty FlightDates.
        waitUntil { viewModel.state.value.ticketsInfo.dates == SelectedDates.FlightDates() }
        viewModel.sendWish(Wish.SelectDates(SelectedDates.FlightDates(depart, null)))
        // A future date is accepted afterwards, so dropping a past date does not block later
        // choices.
        waitUntil { viewModel.state.value.ticketsInfo.dates.departDate == depart }
    }
}
