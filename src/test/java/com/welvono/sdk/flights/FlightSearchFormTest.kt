/*
 * Robolectric tests of the flights search form on MainActivity's first tab. They cover the
 * proposed departure city, restoring the last search from flightPrefsStore, the search button's
 * state, calendar prices, place search and swap, and the dates and passengers pickers. Each test
 * launches its own activity, so prefs written before launch() are what the form reads when it
 * starts. waitUntil runs the main looper until the stub's answers have arrived.
 */
package com.welvono.sdk.flights

import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welvono.MainActivity
import com.welvono.currentScreen
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.fragments.AirportSearchFragment
import com.welvono.sdk.flights.ui.fragments.FlightsCalendarFragment
import com.welvono.sdk.flights.ui.fragments.PassengersFragment
import com.welvono.sdk.flights.ui.fragments.TicketsFragment
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.ui.views.PassengersCountView
import com.welvono.sdk.internal.ui.views.TaMainInputView
import com.welvono.stub.TravelApiStub
import com.welvono.clickRow
import com.welvono.rowTexts
import com.welvono.texts
import com.welvono.waitUntil
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.welvono.city
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class FlightSearchFormTest {

    init {
        TravelApiStub.start()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * This joins every text under the view, so a compound field such as fromBtn reads as one
     * string.
     */
    private fun MainActivity.text(id: Int) = texts(requireViewById(id)).joinToString(" ")

    @Test
    fun withNoSavedDepartureTheFormProposesTheCityOfTheDevicesAddressWithALoaderUntilItComes() {
        // Holding the whereami request keeps the form waiting: the progress view shows and the
        // hint reads Finding your city…. Once the request is released, the stub's city fills the
        // field and the loader hides.
        TravelApiStub.holdNextRequest("/whereami")
        val activity = launch()
        assertTrue(activity.currentScreen() is TicketsFragment)
        val from = activity.requireViewById<TaMainInputView>(R.id.fromBtn)
        val loader = from.requireViewById<View>(R.id.progress)
        assertEquals(View.VISIBLE to "Finding your city…", loader.visibility to from.getTextView().hint.toString())
        TravelApiStub.release()
        waitUntil { activity.text(R.id.fromBtn) == "Saint Petersburg" && loader.visibility == View.GONE }
    }

    @Test
    fun theFormRestoresTheLastSearchedPlacesAndDates() {
        val moscow = LocationInfo(type = Type.CITY, iata = "MOW", name = "Moscow", cityCode = "MOW", cityName = "Moscow", countryName = "Russia", coordinates = null)
        val rome = moscow.copy(iata = "ROM", name = "Rome", cityCode = "ROM", cityName = "Rome", countryName = "Italy")
        // The dates are counted from today, so the saved trip stays ahead of whatever day the test
        // runs.
        val depart = LocalDate.now().plusDays(10)
        with(TravelSdkComponent.get().flightPrefsStore) {
            lastSearchedDeparture = moscow
            lastSearchedArrival = rome
            lastSearchedFlightDates = SelectedDates.FlightDates(depart, depart.plusDays(4))
        }
        val activity = launch()
        waitUntil { activity.text(R.id.fromBtn) == "Moscow" && activity.text(R.id.toBtn) == "Rome" }
        // Only the return day's number is checked, because the full date format belongs to the
        // form.
        waitUntil { activity.text(R.id.datesBtn).contains("${depart.plusDays(4).dayOfMonth}") }
    }

    @Test
    fun theSamePlaceOnBothSidesKeepsSearchDisabled() {
        val depart = LocalDate.now().plusDays(10)
        with(TravelSdkComponent.get().flightPrefsStore) {
            lastSearchedDeparture = city("PAR", "Paris")
            lastSearchedArrival = city("PAR", "Paris")
            lastSearchedFlightDates = SelectedDates.FlightDates(depart, null)
        }
        val activity = launch()
        waitUntil { activity.text(R.id.toBtn) == "Paris" && activity.text(R.id.datesBtn).contains("${depart.dayOfMonth}") }
        // With the same city code on both sides, search stays disabled even though a date is set.
        assertFalse(activity.requireViewById<Button>(R.id.searchBtn).isEnabled)
    }

    @Test
    fun theCalendarShowsTheRoutesPricesByDayWithTheCheapestMarked() {
        val moscow = LocationInfo(type = Type.CITY, iata = "MOW", name = "Moscow", cityCode = "MOW", cityName = "Moscow", countryName = "Russia", coordinates = null)
        with(TravelSdkComponent.get().flightPrefsStore) {
            lastSearchedDeparture = moscow
            lastSearchedArrival = moscow.copy(iata = "LED", name = "Saint Petersburg", cityCode = "LED", cityName = "Saint Petersburg")
        }
        val activity = launch()
        waitUntil { activity.text(R.id.toBtn) == "Saint Petersburg" }
        activity.requireViewById<Button>(R.id.datesBtn).performClick()
        val prices = (activity.currentScreen() as FlightsCalendarFragment).requireView().requireViewById<LinearLayout>(R.id.prices)
        val today = LocalDate.now()
        // The price strip covers today through the end of the month. For example, on the 21st of a
        // 30-day month that is 30 − 21 + 1 = 10 days.
        val days = today.lengthOfMonth() - today.dayOfMonth + 1
        waitUntil { prices.childCount == days }
        val marked = (0 until days).count { (prices.getChildAt(it) as TextView).currentTextColor == activity.getColor(R.color.ta_success) }
        // The cheapest fifth of the days, rounded up, is shown in the success colour. With 7 days,
        // ceil(7 × 0.2) = 2 days are marked.
        assertEquals(kotlin.math.ceil(days * 0.2).toInt(), marked)
    }

    @Test
    fun placeSearchListsMatchesFillsTheFormAndSwapExchangesThePlaces() {
        val activity = launch()
        // This wait makes sure the proposed departure has arrived before the destination search
        // opens.
        waitUntil { activity.text(R.id.fromBtn) == "Saint Petersburg" }
        activity.requireViewById<View>(R.id.toBtn).performClick()
        val search = activity.currentScreen() as AirportSearchFragment
        val list = search.requireView().requireViewById<RecyclerView>(R.id.list)
        search.requireView().requireViewById<EditText>(R.id.searchInput).setText("xyz")
        // A query with no matches shows the empty text.
        waitUntil { search.requireView().requireViewById<View>(R.id.emptyText).visibility == View.VISIBLE }

        // Holding the places request keeps the loading view up while the query is in flight.
        TravelApiStub.holdNextRequest("/places")
        search.requireView().requireViewById<EditText>(R.id.searchInput).setText("mos")
        assertEquals(View.VISIBLE, search.requireView().requireViewById<View>(R.id.loading).visibility)
        TravelApiStub.release()
        waitUntil { list.rowTexts().any { it.contains("Domodedovo") } }
        assertEquals(View.GONE, search.requireView().requireViewById<View>(R.id.loading).visibility)
        // The city's own row comes first, ahead of its airports such as Domodedovo.
        assertTrue(list.rowTexts().first().startsWith("Moscow"))
        list.clickRow("Domodedovo")

        // Picking an airport returns to the form, where it reads as airport, then city. Swap then
        // exchanges the two sides.
        waitUntil { activity.currentScreen() is TicketsFragment && activity.text(R.id.toBtn) == "Domodedovo, Moscow" }
        activity.requireViewById<Button>(R.id.swapBtn).performClick()
        waitUntil { activity.text(R.id.fromBtn) == "Domodedovo, Moscow" && activity.text(R.id.toBtn) == "Saint Petersburg" }
    }

    @Test
    fun datesAndPassengersAreSetAndShownOnTheForm() {
        val activity = launch()
        activity.requireViewById<Button>(R.id.datesBtn).performClick()
        val calendar = activity.currentScreen() as FlightsCalendarFragment
        val picker = calendar.requireView().requireViewById<DatePicker>(R.id.calendar)
        val depart = LocalDate.now().plusDays(3)
        val back = depart.plusDays(7)
        // The first updateDate picks the outbound day and the second picks the return a week
        // later. Done returns to the form, which then shows both days.
        picker.updateDate(depart.year, depart.monthValue - 1, depart.dayOfMonth)
        picker.updateDate(back.year, back.monthValue - 1, back.dayOfMonth)
        calendar.requireView().requireViewById<Button>(R.id.doneBtn).performClick()
        waitUntil { activity.currentScreen() is TicketsFragment }
        waitUntil { activity.text(R.id.datesBtn).contains("${back.dayOfMonth}") && activity.text(R.id.datesBtn).contains("${depart.dayOfMonth}") }

        activity.requireViewById<Button>(R.id.passengersBtn).performClick()
        val passengers = (activity.currentScreen() as PassengersFragment).requireView()
        // One tap on each plus adds an adult, a child and a baby to the form's single default
        // adult, giving four passengers; business class is then chosen.
        listOf(R.id.adults, R.id.children, R.id.babies).forEach {
            passengers.requireViewById<PassengersCountView>(it).requireViewById<View>(R.id.plusView).performClick()
        }
        passengers.requireViewById<RadioButton>(R.id.business).performClick()
        passengers.requireViewById<Button>(R.id.doneBtn).performClick()
        waitUntil { activity.currentScreen() is TicketsFragment && activity.text(R.id.passengersBtn) == "4 passengers, Business" }
    }
}
