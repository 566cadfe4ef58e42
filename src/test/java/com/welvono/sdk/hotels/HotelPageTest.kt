package com.welvono.sdk.hotels

import android.view.View
import android.widget.TextView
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
import com.welvono.sdk.hotels.ui.fragments.HotelRoomsDialog
import com.welvono.sdk.hotels.ui.fragments.HotelRoomsFiltersDialog
import com.welvono.sdk.hotels.ui.fragments.WebViewFragment
import android.webkit.WebView
import android.widget.Button
import com.google.android.material.chip.Chip
import com.welvono.sdk.internal.ui.views.OptionChipFilter
import org.robolectric.Shadows.shadowOf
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

/** A hotel's page opened from the results: its details, rooms, filters, reviews, map, photos and booking. */
@RunWith(RobolectricTestRunner::class)
class HotelPageTest {

    init {
        TravelApiStub.start()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_hotels
    }

    /** Searches Moscow for two nights in ten days and opens [name]'s preview from the list. */
    private fun preview(name: String): HotelDialog {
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
        list.clickRow(name)
        return dialog(HotelDialog::class.java)
    }

    /** The page that [preview] opens, loaded. */
    private fun page(preview: HotelDialog = preview("Kremlin View Hotel")): HotelFragment {
        preview.requireView().requireViewById<View>(R.id.openBtn).performClick()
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

    private fun HotelFragment.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()

    @Test
    fun aHotelOfTheResultsShowsItsPreviewAndItsPage() {
        val preview = preview("Kremlin View Hotel")
        assertEquals("Kremlin View Hotel", texts(preview.requireView())[0])
        assertTrue(texts(preview.requireView())[1].startsWith("★★★★★"))

        val page = page(preview)
        assertEquals("Kremlin View Hotel", page.text(R.id.name))
        assertTrue(page.text(R.id.about).startsWith("Rooms with a view of the Kremlin walls"))
        assertEquals("Free Wi-Fi, Pool, Parking", page.text(R.id.amenities))
        assertEquals("Mokhovaya 15, Tverskoy, Moscow", page.text(R.id.address))
        assertTrue(page.text(R.id.reviews).startsWith("Location: 9.6"))
        // The cheapest offer of each room that takes one adult, a night.
        val rooms = page.requireView().requireViewById<RecyclerView>(R.id.rooms)
        waitUntil { rooms.rowTexts().isNotEmpty() }
        assertEquals(
            listOf("Deluxe double RoomHunter · up to 2 guests 112 USD a night", "Family suite RoomHunter · up to 4 guests 201 USD a night"),
            rooms.rowTexts().map { it.substringBefore(" Book") },
        )
        assertEquals(3, page.requireView().requireViewById<RecyclerView>(R.id.photos).adapter!!.itemCount)
    }

    private fun HotelFragment.rooms(): HotelRoomsDialog {
        requireView().requireViewById<View>(R.id.roomsBtn).performClick()
        return dialog(HotelRoomsDialog::class.java)
    }

    @Test
    fun theRoomsAreGroupedAndTheRoomFiltersNarrowThemWithACountAndReset() {
        val rooms = page().rooms()
        val list = rooms.requireView().requireViewById<RecyclerView>(R.id.list)
        // By price at first: each room at the two agencies that sell the hotel, a night of the two.
        waitUntil { list.rowTexts().size == 4 }
        assertEquals(listOf(112, 129, 201, 231), list.rowTexts().map { it.substringAfter("guests ").substringBefore(" USD").toInt() })

        rooms.requireView().requireViewById<View>(R.id.filtersBtn).performClick()
        val filters = dialog(HotelRoomsFiltersDialog::class.java).requireView()
        val apply = filters.requireViewById<Button>(R.id.applyButton)
        assertEquals("Show 4 rooms", apply.text)
        filters.requireViewById<View>(R.id.firstGroupingRadio).performClick()
        filters.requireViewById<OptionChipFilter>(R.id.bedTypeChipFilter).let { chips ->
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Double bed" }.performClick()
        }
        waitUntil { apply.text == "Show 2 rooms" }
        filters.requireViewById<View>(R.id.resetButton).performClick()
        waitUntil { apply.text == "Show 4 rooms" }
        filters.requireViewById<OptionChipFilter>(R.id.paymentsChipFilter).let { chips ->
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Pay now" }.performClick()
        }
        filters.requireViewById<View>(R.id.firstGroupingRadio).performClick()
        waitUntil { apply.text == "Show 2 rooms" }
        apply.performClick()
        waitUntil { list.rowTexts().size == 3 }
        assertEquals("Family suite", list.rowTexts()[0])
    }

    @Test
    fun bookingARoomOpensTheAgencysPageOfItsOffer() {
        val page = page()
        val rooms = page.requireView().requireViewById<RecyclerView>(R.id.rooms)
        waitUntil { rooms.rowTexts().isNotEmpty() }
        rooms.getChildAt(0).requireViewById<View>(R.id.bookBtn).performClick()
        waitUntil { activity.currentScreen() is WebViewFragment }
        val web = activity.currentScreen()!!.requireView().requireViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://book.stays.example/101-0-2?checkIn="))
    }
}
