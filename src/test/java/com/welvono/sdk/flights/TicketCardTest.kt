/*
 * Opens a ticket card from stubbed search results and checks its rows, notes, sellers, sharing and
 * direct-flight times. `search` seeds the form and waits for loading to end. `openFirstTicket`
 * then clicks the first result row that matches a predicate. `card` and `opensSheets` read the
 * card's list and the info sheets it opens. Most tests first wait for the "Sellers" row, which is
 * taken as the sign that the card has finished building.
 */
package com.welvono.sdk.flights

import android.app.AlarmManager
import android.view.View
import android.widget.TextView
import com.welvono.sdk.config.FlightSearchLinkUtil
import com.welvono.sdk.flights.ui.fragments.ShareDialog
import androidx.fragment.app.DialogFragment
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.welvono.MainActivity
import com.welvono.currentScreen
import com.welvono.rowTexts
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.fragments.BuyTicketFragment
import com.welvono.sdk.flights.ui.fragments.SellersFragment
import com.welvono.sdk.flights.ui.fragments.TicketCardFragment
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel
import com.welvono.sdk.internal.ui.base.sendWish
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.stub.TravelApiStub
import com.welvono.waitUntil
import com.welvono.city
import com.welvono.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class TicketCardTest {

    init {
        // JUnit creates a new instance per test, so the stub starts before each test.
        TravelApiStub.start()
    }

    /** The results of a search from [from] (Moscow) to [to] in nine days, loaded. */
    private fun search(to: LocationInfo, from: LocationInfo = city("MOW", "Moscow")): MainActivity {
        // The route and a departure nine days ahead are stored before the activity is built, so
        // the form starts filled with them.
        with(TravelSdkComponent.get().flightPrefsStore) {
            lastSearchedDeparture = from
            lastSearchedArrival = to
            lastSearchedFlightDates = SelectedDates.FlightDates(LocalDate.now().plusDays(9), null)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.requireViewById<Button>(R.id.searchBtn).isEnabled }
        activity.requireViewById<Button>(R.id.searchBtn).performClick()
        // This waits only for the loader to hide, not for the list diff, so callers still wait for
        // the rows they need.
        waitUntil(10_000) { activity.currentScreen()!!.requireView().requireViewById<View>(R.id.loader).visibility == View.GONE }
        return activity
    }

    private fun openFirstTicket(
        to: LocationInfo = city("LED", "Saint Petersburg"), from: LocationInfo = city("MOW", "Moscow"), row: (String) -> Boolean = { true },
    ): MainActivity {
        val activity = search(to, from)
        val results = { activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list) }
        // The wait lasts until a matching row is laid out; the default predicate accepts the first
        // row.
        waitUntil { results().rowTexts().any(row) }
        // The child is found at the same index as the row text, so this relies on rowTexts listing
        // the laid-out children in order.
        results().let { it.getChildAt(it.rowTexts().indexOfFirst(row)) }.performClick()
        waitUntil { activity.currentScreen() is TicketCardFragment }
        return activity
    }

    private fun MainActivity.card(): List<String> =
        currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list).rowTexts()

    @Test
    fun theCardShowsTheFlightsBaggageAndSellersAndTheBaggageSwitchRebuildsIt() {
        val activity = openFirstTicket()
        waitUntil { activity.card().any { it.startsWith("Sellers") } }
        val card = activity.card()
        // The outbound leg's row starts with "There" and must name the arrival code.
        assertTrue(card.any { it.startsWith("There") && it.contains("LED") })
        assertTrue(card.any { it.startsWith("Baggage") })

        val list = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        // The baggage switch sits in the card's first row; toggling it is expected to rebuild the
        // card with baggage included.
        list.getChildAt(0).requireViewById<CheckBox>(R.id.baggage).performClick()
        waitUntil { activity.card().any { it.contains("Checked baggage included") } }
    }

    @Test
    fun anAgentWhoseTicketTheFinishedSearchLacksShowsAnError() {
        val activity = openFirstTicket()
        waitUntil { activity.card().any { it.startsWith("Sellers") } }
        // The view model is taken from the results screen's back stack entry, so the wish reaches
        // the instance whose state the card shows.
        val results = activity.currentScreen()!!.findNavController().getBackStackEntry(R.id.searchResultsFragment)
        // An agent id absent from the finished search is expected to make the card show an error
        // with "Try again".
        ViewModelProvider(results)[TicketCardViewModel::class.java].sendWish(TicketCardViewModel.Wish.SelectAgent("no-such-ticket"))
        waitUntil(10_000) { activity.card().any { it.contains("Try again") } }
    }

    @Test
    fun theOutdatedResultsAlarmMakesTheOpenCardSaySo() {
        val activity = openFirstTicket()
        waitUntil { activity.card().any { it.startsWith("Sellers") } }
        val outdated = activity.currentScreen()!!.requireView().requireViewById<View>(R.id.outdated)
        assertTrue(outdated.visibility == View.GONE)
        // Robolectric's shadow AlarmManager exposes the next scheduled alarm; sending its
        // PendingIntent fires it without waiting for its time.
        shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
        waitUntil { outdated.visibility == View.VISIBLE }
    }

    @Test
    fun theShareDialogShowsTheTicketsLinkWhichParsesBackToTheSearch() {
        val activity = openFirstTicket()
        waitUntil { activity.card().any { it.startsWith("Sellers") } }
        // The share button is on the card's first row.
        activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list).getChildAt(0)
            .requireViewById<Button>(R.id.shareBtn).performClick()
        lateinit var dialog: ShareDialog
        // The share dialog lives in the navigation host's child fragments, so it is looked up
        // there.
        waitUntil {
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<ShareDialog>().firstOrNull()?.also { dialog = it } != null
        }
        val link = dialog.requireView().requireViewById<TextView>(R.id.link).text.toString()
        // The shown link is parsed the same way FlightSearchLinkTest does, and must point back to
        // this search's route and date.
        val parsed = runBlocking {
            var info: TicketsInfo? = null
            FlightSearchLinkUtil().getSearchInfoFromLink(link) { info = it }
            info!!
        }
        assertEquals("MOW" to "LED", parsed.from!!.iata to parsed.to!!.iata)
        assertEquals(LocalDate.now().plusDays(9), parsed.dates.departDate)
    }

    @Test
    fun aTransfersNotesOpenTheirInfoSheets() {
        // Through Istanbul, changing airports, with a short connection.
        val activity = openFirstTicket(city("DXB", "Dubai")) { it.contains("9h 30m, 1 transfer Turkish Airlines") }
        // Each named note must open a sheet with that exact title.
        activity.opensSheets("Recheck your baggage", "Change of airport", "Short transfer")
        // The transfer is named after the airport landed at, not the one the next flight leaves from.
        val (landed, transfer) = Regex("→ \\S+ ([^,]+),[^\\n]*\\nTransfer in (.+)").find(activity.card().first { it.startsWith("There") })!!.destructured
        assertEquals(landed, transfer)
    }

    @Test
    fun aChangeOfAirportsAbroadAtNightShowsTheVisaAndNightTransferNotes() {
        // New York to Moscow through Istanbul: landing before dawn, leaving from the other airport.
        val activity = openFirstTicket(city("MOW", "Moscow"), city("NYC", "New York")) { it.contains(" 12:40 ") && it.contains("transfer Turkish Airlines ·") }
        activity.opensSheets("A visa may be needed", "Night transfer")
    }

    /** Opens the card's notes with [titles] one by one, each showing its info sheet. */
    private fun MainActivity.opensSheets(vararg titles: String) {
        // The card must be complete before rows are located by their text.
        waitUntil { card().any { it.startsWith("Sellers") } }
        val list = currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        // A lambda, so every call reads the dialogs showing at that moment.
        val sheets = { supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>() }
        // Each row is found by an exact title match through indexOf. The sheet is dismissed at
        // once, so the next title's check sees only its own dialog.
        titles.forEach { title ->
            list.getChildAt(card().indexOf(title)).performClick()
            waitUntil { sheets().isNotEmpty() }
            assertEquals(title, sheets().single().requireView().requireViewById<TextView>(R.id.title).text.toString())
            sheets().single().dismissNow()
        }
    }

    @Test
    fun choosingASellerOpensItsBookingPage() {
        val activity = openFirstTicket()
        waitUntil { activity.card().any { it.startsWith("Sellers") } }
        activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list).getChildAt(0)
            .requireViewById<Button>(R.id.buyBtn).performClick()
        val sellers = activity.currentScreen() as SellersFragment
        // The first seller option is a Button inside the options layout.
        val first = sellers.requireView().requireViewById<LinearLayout>(R.id.options).getChildAt(0) as Button
        first.performClick()
        waitUntil { activity.currentScreen() is BuyTicketFragment }
        // Robolectric's WebView shadow records the last URL loaded; the booking page is expected
        // to go through a "/clicks/" address.
        val url = shadowOf(activity.currentScreen()!!.requireView().requireViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url.contains("/clicks/"))
    }

    @Test
    fun aDirectFlightOpensWithTheOtherDirectTimesAndChoosingOneRebuildsTheCard() {
        // Only the results are needed here, because the ticket is opened from the direct-flights
        // strip rather than from a row.
        val activity = search(city("LED", "Saint Petersburg"))
        val direct = activity.currentScreen()!!.requireView().requireViewById<LinearLayout>(R.id.directFlights)
        // Each child of the strip is a Button for one direct flight; the first is opened.
        waitUntil { direct.childCount > 0 }
        (direct.getChildAt(0) as Button).performClick()
        waitUntil { activity.currentScreen() is TicketCardFragment }
        // The longer wait allows for the card fetching the other direct times.
        waitUntil(10_000) { activity.card().any { it.startsWith("Other direct flights") } }
        // The card may be rebuilding between two reads, so the row is looked up in the rows just laid out.
        fun times(): List<View> {
            val list = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
            val row = list.rowTexts().indexOfFirst { it.startsWith("Other direct flights") }
            // Returns empty while the row is missing, so waitUntil simply tries again.
            if (row < 0) return emptyList()
            return list.getChildAt(row).requireViewById<LinearLayout>(R.id.times).let { times -> (0 until times.childCount).map { times.getChildAt(it) } }
        }
        // A row's leading price in whole units, e.g. "1234 …" gives 1234.
        fun price(row: String) = row.substringBefore(" ").toInt()
        // A second choice rebuilds the card as the first one does.
        repeat(2) {
            // The first row of the card carries the total price.
            val before = price(activity.card()[0])
            val other = times().first { !it.isSelected }
            // The time button's text is expected as a time and a signed price difference, e.g.
            // "09:15 40". The new total should then be about the old total plus 40.
            val (time, diff) = texts(other).single().split(" ").let { it[0] to it[1].toInt() }
            other.performClick()
            // The wait ends only when exactly one time is selected and it is the one clicked.
            waitUntil(10_000) { times().singleOrNull { it.isSelected }?.let { texts(it).single().startsWith(time) } == true }
            // The prices are shown in whole units, so the sum may be one off.
            assertTrue(abs(before + diff - price(activity.card()[0])) <= 1)
        }
    }
}
