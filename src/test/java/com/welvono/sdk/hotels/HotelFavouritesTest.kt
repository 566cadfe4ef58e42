/*
 * Saves a hotel search, finds it under Favourites on the info tab, and reopens it. The check is
 * that the saved entry leads back to the same three stubbed Moscow hotels in their order. Each
 * step waits through the current screen's views.
 */
package com.welvono.sdk.hotels

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.welvono.MainActivity
import com.welvono.R_2
import com.welvono.clickRow
import com.welvono.currentScreen
import com.welvono.rowTexts
import com.welvono.sdk.R
import com.welvono.sdk.hotels.ui.fragments.HotelsSearchResultFragment
import com.welvono.stub.TravelApiStub
import com.welvono.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotelFavouritesTest {

    init {
        // JUnit creates a new instance per test, so the stub starts before each test.
        TravelApiStub.start()
    }

    @Test
    fun aSavedSearchIsListedWithTheFavouritesAndOpensItsResultsAgain() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottomBar = activity.requireViewById<BottomNavigationView>(R_2.id.bottomBar)
        bottomBar.selectedItemId = R.id.ta_hotels
        activity.searchMoscowHotels()
        // The save button belongs to the hotel results screen that searchMoscowHotels leaves open.
        activity.currentScreen()!!.requireView().requireViewById<View>(R.id.saveBtn).performClick()

        bottomBar.selectedItemId = R.id.ta_info
        activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list).clickRow("Favourites")
        val favourites = activity.currentScreen()!!.requireView()
        // The second tab holds the saved hotel searches.
        favourites.requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // findViewById can return null until the tab's list exists, which is why the wait below
        // uses safe calls.
        val saved = { favourites.requireViewById<ViewGroup>(R.id.hotels).findViewById<RecyclerView>(R.id.list) }
        // Exactly one saved hotel search is expected, and it is named after the city.
        waitUntil { saved()?.rowTexts()?.singleOrNull()?.startsWith("Moscow, ") == true }
        saved()!!.clickRow("Moscow")

        val results = activity.currentScreen() as HotelsSearchResultFragment
        val hotels = results.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil(10_000) { hotels.rowTexts().size == 3 }
        // The text from " Rating" onward is dropped, so only the hotel names are compared.
        assertEquals(listOf("Kremlin View Hotel", "Arbat Garden Inn", "Tverskaya Suites"), hotels.rowTexts().map { it.substringBefore(" Rating") })
    }
}
