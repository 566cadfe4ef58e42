package com.welvono.sdk.hotels

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.MainActivity
import com.welvono.R_2
import com.welvono.clickRow
import com.welvono.currentScreen
import com.welvono.rowTexts
import com.welvono.sdk.R
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.ui.fragments.HotelDialog
import com.welvono.sdk.hotels.ui.fragments.HotelFragment
import com.welvono.sdk.hotels.ui.fragments.HotelMapDialog
import com.welvono.sdk.hotels.ui.fragments.HotelReviewsFragment
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.stub.TravelApiStub
import com.welvono.texts
import com.welvono.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** Kremlin View Hotel's reviews and map, opened from its page. */
@RunWith(RobolectricTestRunner::class)
class HotelReviewsAndMapTest {

    init {
        TravelApiStub.start()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_hotels
    }

    /** Searches Moscow for two nights in ten days and opens Kremlin View Hotel's page, loaded. */
    private fun page(): HotelFragment {
        val form = activity.currentScreen() as SearchHotelsFragment
        val checkIn = LocalDate.now().plusDays(10)
        ViewModelProvider(form, form.vmFactory)[SearchHotelsViewModel::class.java].apply {
            sendWish(Wish.SetLocation(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153)))
            sendWish(Wish.SetDates(SelectedDates.HotelDates(checkIn, checkIn.plusDays(2))))
        }
        waitUntil { form.requireView().requireViewById<View>(R.id.searchBtn).isEnabled }
        form.requireView().requireViewById<View>(R.id.searchBtn).performClick()
        val list = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 3 }
        list.clickRow("Kremlin View Hotel")
        dialog(HotelDialog::class.java).requireView().requireViewById<View>(R.id.openBtn).performClick()
        waitUntil { activity.currentScreen() is HotelFragment }
        val page = activity.currentScreen() as HotelFragment
        waitUntil(10_000) { page.requireView().requireViewById<View>(R.id.content).visibility == View.VISIBLE }
        return page
    }

    private fun <T> dialog(type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        return activity.currentScreen()!!.childFragmentManager.fragments.plus(activity.currentScreen()!!.parentFragmentManager.fragments)
            .filterIsInstance(type).single()
    }

    @Test
    fun theReviewsShowTheHeaderAndEachTopicWithItsReviewsCount() {
        page().requireView().requireViewById<View>(R.id.reviewsBtn).performClick()
        waitUntil { activity.currentScreen() is HotelReviewsFragment }
        val list = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 4 }
        assertEquals(
            listOf(
                "What guests say Scores out of 10 by guests who stayed here",
                "Location Based on 1,210 reviews next to Red Square Walk to the Kremlin",
                "Cleanliness Based on 980 reviews spotless rooms ",
                "Breakfast Based on 640 reviews wide buffet Served until 11:00",
            ),
            list.rowTexts(),
        )
    }

    @Test
    fun theMapMarksTheHotelAndListsThePlacesAroundItByCategoryWithTheirDistances() {
        page().requireView().requireViewById<View>(R.id.mapBtn).performClick()
        val map = dialog(HotelMapDialog::class.java)
        // The stand-in's distances from the hotel (55.752, 37.6175): Red Square (55.7539, 37.6208) is
        // 295 m away, Sheremetyevo 27 604 m.
        assertEquals(
            listOf(
                "Kremlin View Hotel",
                "City centre · Moscow · 422 m",
                "Sight · Red Square · 295 m",
                "Metro station · Okhotny Ryad · 644 m",
                "Train station · Leningradsky station · 3.6 km",
                "Airport · Sheremetyevo · 27.6 km",
            ),
            texts(map.requireView().requireViewById<ViewGroup>(R.id.places)),
        )
        assertEquals(listOf("Kremlin View Hotel", "Moscow", "Red Square", "Okhotny Ryad", "Leningradsky station", "Sheremetyevo"), map.markerOptions().map { it.title })
    }
}
