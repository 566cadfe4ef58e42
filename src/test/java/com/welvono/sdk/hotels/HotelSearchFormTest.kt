/*
 * Robolectric tests for the pickers behind the hotels search form: place search, calendar, guests
 * and point on the map. Each test opens a picker from a form button and checks what the form shows
 * once it returns. The helpers text and click look up ids in the activity's whole view tree, so
 * they act on whatever screen is current. form() casts the current screen, so it is valid only
 * while the form is showing.
 */
package com.welvono.sdk.hotels

import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.MainActivity
import com.welvono.R_2
import com.welvono.clickRow
import com.welvono.currentScreen
import com.welvono.rowTexts
import com.welvono.texts
import com.welvono.sdk.R
import com.welvono.sdk.hotels.ui.fragments.CalendarFragment
import com.welvono.sdk.hotels.ui.items.SearchResultItem
import com.welvono.sdk.hotels.ui.fragments.DotOnMapFragment
import com.welvono.sdk.hotels.ui.fragments.GuestsFragment
import com.welvono.sdk.hotels.ui.fragments.SearchCityOrHotelFragment
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.views.TaGuestsCountView
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import responses.ResponseResult
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.stub.TravelApiStub
import com.welvono.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HotelSearchFormTest {

    init {
        TravelApiStub.start()
    }

    /**
     * Builds the activity and switches to the hotels tab, so the search form is current when each
     * test starts.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_hotels
    }

    private fun form() = activity.currentScreen() as SearchHotelsFragment
    /**
     * Joins every text found under the view with spaces, for example the label and value of a form
     * button.
     */
    private fun text(id: Int) = texts(activity.requireViewById(id)).joinToString(" ")
    private fun click(id: Int) = activity.requireViewById<View>(id).performClick()

    @Test
    fun typingACityOrHotelListsMatchesAndTheChoiceFillsTheForm() {
        click(R.id.placeBtn)
        val search = (activity.currentScreen() as SearchCityOrHotelFragment).requireView()
        val list = search.requireViewById<RecyclerView>(R.id.list)
        // "xyz" matches nothing, which shows the empty text.
        search.requireViewById<EditText>(R.id.searchInput).setText("xyz")
        waitUntil { search.requireViewById<View>(R.id.emptyText).visibility == View.VISIBLE }

        // Holding the next /locations/search request keeps it unanswered until release(), so the
        // loading indicator can be checked while the search is still running.
        TravelApiStub.holdNextRequest("/locations/search")
        search.requireViewById<EditText>(R.id.searchInput).setText("mos")
        assertEquals(View.VISIBLE, search.requireViewById<View>(R.id.loading).visibility)
        TravelApiStub.release()
        // After the release, the matches replace the loading indicator.
        waitUntil { list.rowTexts().any { it.startsWith("Moscow, Russia 3 hotels") } }
        assertEquals(View.GONE, search.requireViewById<View>(R.id.loading).visibility)
        search.requireViewById<EditText>(R.id.searchInput).setText("garden")
        // Rows are trimmed before comparing; "garden" gives a "Hotels" header followed by two
        // matching hotels.
        waitUntil { list.rowTexts().map { it.trim() } == listOf("Hotels", "Arbat Garden Inn", "Trastevere Garden Hotel") }
        list.clickRow("Arbat")
        // Choosing a hotel returns to the form, whose place button then shows the hotel's name.
        waitUntil { activity.currentScreen() is SearchHotelsFragment && text(R.id.placeBtn) == "Arbat Garden Inn" }
        // Two suggestions whose full names are of one length are still two rows.
        val rome = SearchResultItem(1, "Rome", "Rome, Italy", searchType = HotelSearchType.CITY)
        // Items with ids 1 and 2 are different items, even though their full names are both 11
        // characters long.
        assertFalse(rome.areItemsTheSame(SearchResultItem(2, "Pisa", "Pisa, Italy", searchType = HotelSearchType.CITY)))
    }

    @Test
    fun datesArePickedALongStayIsConfirmedAtOnceAndResetClearsThem() {
        // Each call opens the calendar from the form and sets the given days in order, first
        // check-in and then check-out. DatePicker months start at zero, hence the minus one. With
        // no days, the calendar is only opened.
        fun pick(vararg days: LocalDate) {
            click(R.id.datesBtn)
            val picker = (activity.currentScreen() as CalendarFragment).requireView().requireViewById<DatePicker>(R.id.calendar)
            days.forEach { picker.updateDate(it.year, it.monthValue - 1, it.dayOfMonth) }
        }
        val checkIn = LocalDate.now().plusDays(3)
        pick(checkIn, checkIn.plusDays(2))
        click(R.id.doneBtn)
        // After done, the dates button includes the check-out's day of the month.
        waitUntil { activity.currentScreen() is SearchHotelsFragment && text(R.id.datesBtn).contains("${checkIn.plusDays(2).dayOfMonth}") }

        // A 31-night stay returns to the form without done being pressed, and the view model holds
        // the chosen check-out.
        pick(checkIn, checkIn.plusDays(31))
        waitUntil { activity.currentScreen() is SearchHotelsFragment }
        assertEquals(checkIn.plusDays(31), ViewModelProvider(form(), form().vmFactory)[SearchHotelsViewModel::class.java].state.value.requirements.periodDates.checkOut)

        // Opening the calendar with no days lets reset clear the current stay, which the calendar
        // shows as "Select dates" until done returns to the form.
        pick()
        click(R.id.resetBtn)
        waitUntil { text(R.id.datesText) == "Select dates" }
        click(R.id.doneBtn)
        waitUntil { activity.currentScreen() is SearchHotelsFragment && text(R.id.datesBtn) == "Select dates" }
    }

    @Test
    fun adultsAndChildrenWithTheirAgesAreSetAndShown() {
        click(R.id.guestsBtn)
        val guests = (activity.currentScreen() as GuestsFragment).requireView()
        // Presses the increase or decrease button inside a TaGuestsCountView the given number of
        // times.
        fun press(counter: Int, button: Int, times: Int = 1) = repeat(times) {
            guests.requireViewById<TaGuestsCountView>(counter).requireViewById<View>(button).performClick()
        }
        // One press takes the adults to the two the form shows at the end; children go up by two,
        // and each child's age is changed on its own counter.
        press(R.id.adults, R.id.increase)
        press(R.id.children, R.id.increase, 2)
        press(R.id.child1, R.id.increase, 3)
        // Seven presses down leave the second child at "Under 1".
        press(R.id.child2, R.id.decrease, 7)
        click(R.id.doneBtn)
        waitUntil { activity.currentScreen() is SearchHotelsFragment && text(R.id.guestsBtn) == "2 adults, 2 children (10 years, Under 1)" }
    }

    @Test
    fun aPointOnTheMapGivesTheNearestLocationAndAnHttpErrorAFailure() {
        click(R.id.placeBtn)
        (activity.currentScreen() as SearchCityOrHotelFragment).requireView().requireViewById<View>(R.id.pointOnMapBtn).performClick()
        val map = activity.currentScreen() as DotOnMapFragment
        ViewModelProvider(map, map.vmFactory)[CoordinatesViewModel::class.java]
            .sendWish(CoordinatesViewModel.Wish.SelectCoordinates(LatLng(48.87, 2.35)))
        // Confirm enables only once the nearest location for the point has been looked up.
        waitUntil { map.requireView().requireViewById<View>(R.id.confirmBtn).isEnabled }
        map.requireView().requireViewById<View>(R.id.confirmBtn).performClick()
        waitUntil { activity.currentScreen() is SearchHotelsFragment && text(R.id.placeBtn) == "Point on the map" }
        val requirements = ViewModelProvider(form(), form().vmFactory)[SearchHotelsViewModel::class.java].state.value.requirements
        // The form keeps the id the stub returns for the point, the POINT_ON_MAP type and the
        // chosen latitude.
        assertEquals(Triple(15542, HotelSearchType.POINT_ON_MAP, 48.87), Triple(requirements.id, requirements.searchType, requirements.lat))

        // The use case is suspend, so it is called under runBlocking and its result's failure is
        // read. A latitude of 95.0 is outside the -90 to 90 range, and the stub answers it with
        // HTTP 400.
        val failure = runBlocking { map.locationsInfoUseCase.getLocationsInfo(95.0, 2.35) }.exceptionOrNull()
        assertEquals(400, (failure as ResponseResult.ErrorResponse).errorCode)
    }
}
