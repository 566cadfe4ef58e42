/*
 * Drives the flight results screen end to end against the stubbed travel API. `search` seeds the
 * saved form values, starts MainActivity and presses search. `finished` and `results` then read
 * the results list. The tests cover loading, the empty state, favourites, the price chart,
 * sorting, filters, a refused key and a failed request with retry. Each test waits with waitUntil
 * for asynchronous work instead of assuming it is done.
 */
package com.welvono.sdk.flights

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.welvono.MainActivity
import com.welvono.currentScreen
import com.welvono.rowTexts
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.fragments.FilterAgentsFragment
import com.welvono.sdk.flights.ui.fragments.FilterSortFragment
import com.welvono.sdk.flights.ui.fragments.FiltersFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.config.TravelSdk
import com.welvono.stub.TravelApiStub
import com.welvono.R_2
import android.widget.TextView
import com.welvono.sdk.flights.ui.fragments.PriceChartDialogFragment
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragmentArgs
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.clickRow
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.waitUntil
import com.welvono.city
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.ViewGroup
import com.welvono.sdk.internal.ui.views.SearchResultLoadingView
import com.welvono.sdk.internal.ui.views.TicketSkeletonView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class FlightSearchResultsTest {

    init {
        // JUnit creates a new instance per test, so the stub starts before each test.
        TravelApiStub.start()
    }

    /** Starts the app with the form filled in and searches. */
    private fun search(from: LocationInfo, to: LocationInfo): MainActivity {
        val depart = LocalDate.now().plusDays(14)
        // The flight preferences are written before the activity is built, so the form opens
        // already filled with the route and date.
        with(TravelSdkComponent.get().flightPrefsStore) {
            lastSearchedDeparture = from
            lastSearchedArrival = to
            lastSearchedFlightDates = SelectedDates.FlightDates(depart, null)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search button is enabled only once the form has loaded its values, so clicking
        // earlier would do nothing.
        waitUntil { activity.requireViewById<Button>(R.id.searchBtn).isEnabled }
        activity.requireViewById<Button>(R.id.searchBtn).performClick()
        // Pressing search is expected to switch screens at once, even though the results
        // themselves load later.
        assertTrue(activity.currentScreen() is SearchResultsFragment)
        return activity
    }

    /**
     * The list always belongs to the current screen, so calling this after navigation reads the
     * new screen's list.
     */
    private fun MainActivity.results(): RecyclerView = currentScreen()!!.requireView().requireViewById(R.id.list)

    /** The search is over and the list shows its items (the list's diff runs on another thread). */
    private fun MainActivity.finished(): Boolean {
        val screen = currentScreen()!!
        // The screen counts as finished when the loader is gone and the adapter holds exactly the
        // view model's current items. Comparing the items stops a test from reading rows before
        // the diff has been applied.
        val shown = (results().adapter as adapters.ItemsAdapter<*>).items
        return screen.requireView().requireViewById<View>(R.id.loader).visibility == View.GONE &&
            shown == with(SearchResultsFragment) { screen.searchResultViewModel() }.value.results.value.items
    }

    /**
     * Reads the leading number of each row: the text before the first space, with every non-digit
     * removed. For example, "4,500 MOW → LED" gives "4,500" and then 4500. A row whose first word
     * has no digits makes toInt throw.
     */
    private fun prices(rows: List<String>) = rows.map { it.substringBefore(' ').replace(Regex("\\D"), "").toInt() }

    private fun MainActivity.openFilters(): FiltersFragment {
        currentScreen()!!.requireView().requireViewById<Button>(R.id.filtersBtn).performClick()
        // Opening the filters is expected to replace the results screen, so the cast fails if
        // navigation did not happen.
        return currentScreen() as FiltersFragment
    }

    @Test
    fun theResultsShowTheTicketsOfTheRouteAfterLoadingAndNothingForAnUnflownRoute() {
        val activity = search(city("MOW", "Moscow"), city("LED", "Saint Petersburg"))
        val screen = activity.currentScreen()!!.requireView()
        // Checked straight after the click, before any waiting: the loading view and the skeleton
        // rows must show while the search runs.
        assertTrue(screen.requireViewById<View>(R.id.loader).let { it is SearchResultLoadingView && it.visibility == View.VISIBLE })
        assertTrue(screen.requireViewById<ViewGroup>(R.id.skeletons).let { it.getChildAt(0) is TicketSkeletonView && it.visibility == View.VISIBLE })
        // The wait is longer here because the search goes through the stub's HTTP round trips.
        waitUntil(10_000) { activity.finished() }
        val rows = activity.results().rowTexts()
        assertTrue(rows.isNotEmpty() && rows.all { it.contains("LED") })
        // The cheapest ticket shows its badge.
        val prices = prices(rows)
        // Every row that carries the lowest price is collected, and at least one of them must show
        // the badge, since several tickets can share that price.
        assertTrue(rows.filterIndexed { i, _ -> prices[i] == prices.min() }.any { it.contains("Cheapest") })

        // A second activity searches a route for which the list is expected to end up empty.
        val nowhere = search(city("TBS", "Tbilisi"), city("NYC", "New York"))
        waitUntil(10_000) { nowhere.finished() }
        assertEquals(View.VISIBLE, nowhere.currentScreen()!!.requireView().requireViewById<View>(R.id.emptyText).visibility)
    }

    @Test
    fun aSavedSearchIsListedWithTheFavouritesAndPastOnesApart() {
        // The favourite is dated three days ago, so it should be listed under past dates.
        val past = TicketsInfo(city("BER", "Berlin"), city("MUC", "Munich"), SelectedDates.FlightDates(LocalDate.now().minusDays(3)))
        // The favourite is stored before the search, so it is already saved when the favourites
        // list is built.
        TravelSdkComponent.get().flightPrefs.favoriteFlights = listOf(past)
        val save = { activity: MainActivity -> activity.currentScreen()!!.requireView().requireViewById<Button>(R.id.saveBtn) }
        val activity = search(city("MOW", "Moscow"), city("LED", "Saint Petersburg"))
        assertTrue(save(activity).isEnabled)
        save(activity).performClick()
        // The same search again shows that it is saved.
        assertFalse(save(search(city("MOW", "Moscow"), city("LED", "Saint Petersburg"))).isEnabled)
        // The bottom bar is switched on the first activity, whose results screen holds the saved
        // search.
        activity.requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_info
        val info = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        info.clickRow("Favourites")
        val rows = activity.results().rowTexts()
        // The expected order is the new search, then the "Past dates" header, then the past
        // favourite. The text after the first comma is dropped so only the routes are compared.
        assertEquals(listOf("Moscow — Saint Petersburg", "Past dates", "Berlin — Munich"), rows.map { it.substringBefore(",") })
    }

    @Test
    fun thePriceChartShowsADayBarWithPricesAndAChosenDayChangesTheSearchDates() {
        val activity = search(city("MOW", "Moscow"), city("LED", "Saint Petersburg"))
        activity.currentScreen()!!.requireView().requireViewById<Button>(R.id.priceChartBtn).performClick()
        lateinit var chart: PriceChartDialogFragment
        // The chart is a dialog shown inside the navigation host's child fragments, not on the
        // activity's own fragment manager.
        waitUntil {
            activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<PriceChartDialogFragment>().firstOrNull()?.also { chart = it } != null
        }
        val bars = chart.requireView().requireViewById<RecyclerView>(R.id.chart)
        // The wait continues until the bar list has more than 366 items and the selected-day label
        // no longer ends in "—".
        waitUntil { bars.adapter!!.itemCount > 366 && !chart.requireView().requireViewById<TextView>(R.id.selected).text.endsWith("—") }
        // The chosen bar is the first in the NORMAL state with a positive price; its date is kept
        // to compare after the search.
        val day = (bars.adapter as adapters.ItemsAdapter<*>).items
            .map { it as PriceChartItem }
            .indexOfFirst { it.state == PriceChartItem.State.NORMAL && it.price > 0 }
        val date = ((bars.adapter as adapters.ItemsAdapter<*>).items[day] as PriceChartItem).date
        bars.scrollToPosition(day)
        // The list is measured and laid out by hand so that a view holder exists at the chosen
        // position; otherwise findViewHolderForAdapterPosition could return null.
        bars.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        bars.layout(0, 0, 4000, 600)
        bars.findViewHolderForAdapterPosition(day)!!.itemView.performClick()
        chart.requireView().requireViewById<Button>(R.id.searchBtn).performClick()
        waitUntil { activity.currentScreen() is SearchResultsFragment }
        // The new results screen's navigation arguments must carry the chosen day as the departure
        // date.
        assertEquals(date, SearchResultsFragmentArgs.fromBundle(activity.currentScreen()!!.requireArguments()).ticketsInfo.dates.departDate)
    }

    @Test
    fun sortingByPriceOrdersTheList() {
        val activity = search(city("MOW", "Moscow"), city("IST", "Istanbul"))
        waitUntil(10_000) { activity.finished() }
        // Sorting is reached from the filters screen, which opens FilterSortFragment.
        activity.openFilters().requireView().requireViewById<Button>(R.id.sortBtn).performClick()
        val sort = (activity.currentScreen() as FilterSortFragment).requireView()
        // The options are laid out as a LinearLayout whose first child is the RadioGroup; the
        // button labelled "Cheapest" is picked from it.
        val group = sort.requireViewById<LinearLayout>(R.id.options).getChildAt(0) as RadioGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text == "Cheapest" }.performClick()
        waitUntil { activity.currentScreen() is FiltersFragment }
        activity.requireViewById<View>(R.id.showBtn).performClick()
        // Both conditions are needed: back on the results screen, and the re-sorted list applied.
        waitUntil(10_000) { activity.currentScreen() is SearchResultsFragment && activity.finished() }
        val prices = prices(activity.results().rowTexts())
        // The prices must already be in ascending order.
        assertEquals(prices.sorted(), prices)
    }

    @Test
    fun filtersNarrowTheListSurviveGoingBackAndResetBringsAllBack() {
        val activity = search(city("MOW", "Moscow"), city("IST", "Istanbul"))
        waitUntil(10_000) { activity.finished() }
        val all = activity.results().rowTexts()
        val filters = activity.openFilters().requireView()
        filters.requireViewById<RadioButton>(R.id.transfersNone).performClick()
        filters.requireViewById<View>(R.id.showBtn).performClick()
        // Also waiting for the rows to differ from all keeps the old, unfiltered list from passing
        // the check.
        waitUntil(10_000) { activity.currentScreen() is SearchResultsFragment && activity.finished() && activity.results().rowTexts() != all }
        assertTrue(activity.results().rowTexts().all { it.contains("direct") })

        val reopened = activity.openFilters().requireView()
        // Reopening the filters must show the earlier choice still selected.
        assertTrue(reopened.requireViewById<RadioButton>(R.id.transfersNone).isChecked)
        reopened.requireViewById<View>(R.id.agentsBtn).performClick()
        val agents = (activity.currentScreen() as FilterAgentsFragment).requireView().requireViewById<LinearLayout>(R.id.options)
        (agents.getChildAt(0) as CheckBox).isChecked = true
        // The first agent's label is read after checking its box, so the filtered rows can be
        // matched against it.
        val agent = (agents.getChildAt(0) as CheckBox).text.toString()
        activity.requireViewById<View>(R.id.doneBtn).performClick()
        waitUntil { activity.currentScreen() is FiltersFragment }
        activity.requireViewById<View>(R.id.showBtn).performClick()
        // Every row is expected to end with the chosen agent's name, while the no-transfers filter
        // still applies.
        waitUntil(10_000) { activity.currentScreen() is SearchResultsFragment && activity.finished() && activity.results().rowTexts().all { it.endsWith(agent) } }

        activity.openFilters().requireView().requireViewById<View>(R.id.resetBtn).performClick()
        activity.requireViewById<View>(R.id.showBtn).performClick()
        // After reset, the rows must equal exactly the unfiltered rows recorded at the start.
        waitUntil(10_000) { activity.finished() && activity.results().rowTexts() == all }
    }

    @Test
    fun aSearchSignedWithAnotherKeyIsRefused() {
        // The SDK's API key is changed before the search, so the stub is expected to refuse the
        // signed request.
        TravelSdk.updateConfig(TravelSdk.config.copy(apiKey = "another-key"))
        val activity = search(city("MOW", "Moscow"), city("LED", "Saint Petersburg"))
        waitUntil(10_000) { activity.results().rowTexts().any { it.contains("The search failed") } }
    }

    @Test
    fun aFailedSearchShowsTheErrorWithRetry() {
        // Only the first request to the flight search path fails, so the retry that follows is
        // answered normally.
        TravelApiStub.failNextRequests(1, path = "/v1/flight_search")
        val activity = search(city("MOW", "Moscow"), city("LED", "Saint Petersburg"))
        waitUntil(10_000) { activity.results().rowTexts().any { it.contains("The search failed") } }
        // The error is shown as the first row of the list, and that row carries the retry button.
        activity.results().getChildAt(0).requireViewById<Button>(R.id.retryBtn).performClick()
        // Retrying must produce a normal finished list for the route.
        waitUntil(10_000) { activity.finished() && activity.results().rowTexts().all { it.contains("LED") } }
    }
}
