/*
 * Robolectric tests that drive the hotels tab of MainActivity against TravelApiStub, from a Moscow
 * search to one hotel's preview sheet, its full page, and the sheets and screens the page opens.
 * Each test builds its own activity with the hotels tab selected. The helper preview runs the
 * shared search and clicks a result row, page presses the preview's open button and waits for the
 * loaded content, and dialog finds the single open sheet of a given class. Rows are compared by
 * the texts that rowTexts joins, so every assertion depends on the exact strings and order the
 * screens render. Waits poll with waitUntil, some given an explicit limit of 10_000.
 */
package com.welvono.sdk.hotels

import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.welvono.sdk.hotels.ui.fragments.HotelMapDialog
import com.welvono.sdk.hotels.ui.fragments.HotelReviewsFragment
import com.welvono.sdk.hotels.ui.fragments.RoomPhotoFullscreenDialog
import com.welvono.sdk.hotels.ui.fragments.RoomPhotosDialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.MainActivity
import com.welvono.R_2
import com.welvono.clickRow
import com.welvono.currentScreen
import com.welvono.rowTexts
import com.welvono.sdk.R
import com.welvono.sdk.hotels.ui.fragments.HotelDialog
import com.welvono.sdk.hotels.ui.fragments.HotelFragment
import com.welvono.sdk.hotels.ui.fragments.HotelRoomsDialog
import com.welvono.sdk.hotels.ui.fragments.HotelRoomsFiltersDialog
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.fragments.WebViewFragment
import android.webkit.WebView
import android.widget.Button
import com.google.android.material.chip.Chip
import com.welvono.sdk.hotels.ui.items.decorations.DotsIndicatorDecoration
import com.welvono.sdk.hotels.ui.items.decorations.ItemMarginDecoration
import com.welvono.sdk.hotels.ui.views.MapScrollView
import com.welvono.sdk.hotels.ui.views.NearestLocationBarView
import com.welvono.sdk.internal.ui.views.OptionChipFilter
import com.welvono.sdk.internal.ui.views.RatingView
import org.robolectric.Shadows.shadowOf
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

/** A hotel's page opened from the results: its details, rooms, filters, booking, photos, reviews and map. */
@RunWith(RobolectricTestRunner::class)
class HotelPageTest {

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so the stub is
     * already running when the activity property below builds MainActivity and the activity sends
     * its first requests.
     */
    init {
        TravelApiStub.start()
    }

    /**
     * setup() takes the activity through create, start and resume. Selecting the hotels item then
     * makes the hotels search form the current screen, which is where every helper here starts.
     * The bar's id comes from R_2 and the item's id from the SDK's R.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_hotels
    }

    /** Searches Moscow for two nights in ten days and opens [name]'s preview from the list. */
    private fun preview(name: String): HotelDialog {
        // searchMoscowHotels fills the form through its view model and presses search, which
        // leaves the results list as the current screen.
        activity.searchMoscowHotels()
        val list = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        // The Moscow search returns three hotels, so waiting for all three rows ensures the named
        // row exists before it is clicked.
        waitUntil(10_000) { list.rowTexts().size == 3 }
        list.clickRow(name)
        return dialog(HotelDialog::class.java)
    }

    /** The page that [preview] opens, loaded. */
    private fun page(preview: HotelDialog = preview("Kremlin View Hotel")): HotelFragment {
        // Opening the page is a navigation, and the page becomes currentScreen only after it runs,
        // hence the wait before the cast.
        preview.requireView().requireViewById<View>(R.id.openBtn).performClick()
        waitUntil { activity.currentScreen() is HotelFragment }
        val page = activity.currentScreen() as HotelFragment
        // The content view turns visible only once the hotel has loaded, so returning earlier
        // would let callers read empty views.
        waitUntil(10_000) { page.requireView().requireViewById<View>(R.id.content).visibility == View.VISIBLE }
        return page
    }

    /**
     * Idling the main looper first runs any fragment transaction a click has posted. Both the
     * current screen's child fragments and its parent manager's fragments are searched, because a
     * sheet can be shown from either. single() throws if no sheet of the type is open, or if more
     * than one is, for example when an old sheet is still attached.
     */
    private fun <T> dialog(type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        return activity.currentScreen()!!.childFragmentManager.fragments.plus(activity.currentScreen()!!.parentFragmentManager.fragments)
            .filterIsInstance(type).single()
    }

    /**
     * Reads a TextView of the page as a plain String, so it can be compared with assertEquals.
     */
    private fun HotelFragment.text(id: Int) = requireView().requireViewById<TextView>(id).text.toString()

    @Test
    fun aHotelOfTheResultsShowsItsPreviewAndItsPage() {
        // The preview's first text is the hotel's name, and the RatingView holds one child per
        // star, so five children means a five-star hotel.
        val preview = preview("Kremlin View Hotel")
        assertEquals("Kremlin View Hotel", texts(preview.requireView())[0])
        assertEquals(5, preview.requireView().requireViewById<RatingView>(R.id.stars).childCount)

        val page = page(preview)
        assertEquals("Kremlin View Hotel", page.text(R.id.name))
        assertTrue(page.text(R.id.about).startsWith("Rooms with a view of the Kremlin walls"))
        val amenities = page.requireView().requireViewById<ViewGroup>(R.id.amenities)
        assertEquals(listOf("Free Wi-Fi", "Pool", "Parking"), texts(amenities))
        // Each amenity row's start drawable, read through its Robolectric shadow, must have been
        // created from the expected icon resource, in the same order as the texts.
        assertEquals(
            listOf(R.drawable.ta_ic_amenity_wifi_in_rooms, R.drawable.ta_ic_amenity_swimming_pool, R.drawable.ta_ic_amenity_parking),
            (0 until amenities.childCount).map { shadowOf((amenities.getChildAt(it) as TextView).compoundDrawablesRelative[0]).createdFromResId },
        )
        // The review scores show as topic and value pairs in the hotel's order.
        assertEquals("Mokhovaya 15, Tverskoy, Moscow", page.text(R.id.address))
        assertEquals(listOf("Location 9.6", "Cleanliness 9.2", "Breakfast 8.4"), texts(page.requireView().requireViewById(R.id.reviews)))
        // The cheapest offer of each room that takes one adult, a night.
        val rooms = page.requireView().requireViewById<RecyclerView>(R.id.rooms)
        // Rooms arrive after the page content does, so the rows are awaited separately.
        waitUntil { rooms.rowTexts().isNotEmpty() }
        // Everything from " Book" onward, the button text, is cut from each row, leaving name,
        // agency, capacity and nightly price.
        assertEquals(
            listOf("Deluxe double RoomHunter · up to 2 guests 112 USD a night", "Family suite RoomHunter · up to 4 guests 201 USD a night"),
            rooms.rowTexts().map { it.substringBefore(" Book") },
        )
        val photos = page.requireView().requireViewById<RecyclerView>(R.id.photos)
        // One page per photo; the dots decoration must be added before the margin decoration,
        // because the decorations are compared in index order.
        assertEquals(3, photos.adapter!!.itemCount)
        assertEquals(
            listOf(DotsIndicatorDecoration::class, ItemMarginDecoration::class),
            (0 until photos.itemDecorationCount).map { photos.getItemDecorationAt(it)::class },
        )
    }

    /**
     * Opens the rooms sheet from the page and returns it once the looper has idled.
     */
    private fun HotelFragment.rooms(): HotelRoomsDialog {
        requireView().requireViewById<View>(R.id.roomsBtn).performClick()
        return dialog(HotelRoomsDialog::class.java)
    }

    @Test
    fun theRoomsAreGroupedAndTheRoomFiltersNarrowThemWithACountAndReset() {
        // page() with no argument uses the preview of the search's default hotel.
        val rooms = page().rooms()
        val list = rooms.requireView().requireViewById<RecyclerView>(R.id.list)
        // By price at first: each room at the two agencies that sell the hotel, a night of the two.
        waitUntil { list.rowTexts().size == 4 }
        // Each price is parsed from between "guests " and " USD", which shows the four rows rising
        // from 112 to 231.
        assertEquals(listOf(112, 129, 201, 231), list.rowTexts().map { it.substringAfter("guests ").substringBefore(" USD").toInt() })

        rooms.requireView().requireViewById<View>(R.id.filtersBtn).performClick()
        val filters = dialog(HotelRoomsFiltersDialog::class.java).requireView()
        val apply = filters.requireViewById<Button>(R.id.applyButton)
        // The sheet counts the rooms that match the pending choices before anything is applied:
        // all four with no filter.
        assertEquals("Show 4 rooms", apply.text)
        // One grouping radio plus the Double bed chip leaves two rooms.
        filters.requireViewById<View>(R.id.firstGroupingRadio).performClick()
        filters.requireViewById<OptionChipFilter>(R.id.bedTypeChipFilter).let { chips ->
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Double bed" }.performClick()
        }
        waitUntil { apply.text == "Show 2 rooms" }
        // Reset clears the pending choices, including the grouping, and the count goes back to
        // four.
        filters.requireViewById<View>(R.id.resetButton).performClick()
        waitUntil { apply.text == "Show 4 rooms" }
        filters.requireViewById<OptionChipFilter>(R.id.paymentsChipFilter).let { chips ->
            (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Pay now" }.performClick()
        }
        // The grouping is picked again after the reset, together with Pay now, which again gives
        // two rooms.
        filters.requireViewById<View>(R.id.firstGroupingRadio).performClick()
        waitUntil { apply.text == "Show 2 rooms" }
        apply.performClick()
        // Once applied, the two matching rooms show as three rows, the first of which reads
        // exactly "Family suite".
        waitUntil { list.rowTexts().size == 3 }
        assertEquals("Family suite", list.rowTexts()[0])

        // Changes that are not applied go when the sheet closes.
        rooms.requireView().requireViewById<View>(R.id.filtersBtn).performClick()
        // Unticking Pay now changes only the pending count, back to four, and dismiss() closes the
        // sheet without applying.
        dialog(HotelRoomsFiltersDialog::class.java).apply {
            requireView().requireViewById<OptionChipFilter>(R.id.paymentsChipFilter).let { chips ->
                (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.single { it.text == "Pay now" }.performClick()
            }
            waitUntil { requireView().requireViewById<Button>(R.id.applyButton).text == "Show 4 rooms" }
            dismiss()
        }
        // The dismissal has to finish before the sheet is reopened, or dialog() could find two
        // sheets and single() would fail.
        ShadowLooper.idleMainLooper()
        rooms.requireView().requireViewById<View>(R.id.filtersBtn).performClick()
        // A reopened sheet starts from the applied filters, so it again shows two rooms.
        assertEquals("Show 2 rooms", dialog(HotelRoomsFiltersDialog::class.java).requireView().requireViewById<Button>(R.id.applyButton).text)

        // Nor do the applied ones stay for the next hotel of a new search: its four offers, by price.
        repeat(6) { if (activity.currentScreen() !is SearchHotelsFragment) activity.onBackPressedDispatcher.onBackPressed() }
        // A new search and a different hotel; four rows means the earlier room filters did not
        // carry over.
        val next = page(preview("Tverskaya Suites")).rooms().requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { next.rowTexts().size == 4 }
    }

    @Test
    fun bookingARoomOpensTheAgencysPageOfItsOffer() {
        val page = page()
        val rooms = page.requireView().requireViewById<RecyclerView>(R.id.rooms)
        waitUntil { rooms.rowTexts().isNotEmpty() }
        // The book button of the first room row belongs to that row's cheapest offer.
        rooms.getChildAt(0).requireViewById<View>(R.id.bookBtn).performClick()
        waitUntil { activity.currentScreen() is WebViewFragment }
        val web = activity.currentScreen()!!.requireView().requireViewById<WebView>(R.id.webView)
        // The shadow WebView records the last URL loaded. It must start with the agency's booking
        // path for that offer, followed by a check-in query.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://book.stays.example/101-0-2?checkIn="))
    }

    /** The first pixel of the stand-in's photo [id]: its ground, coloured from the id. */
    private fun ground(id: String) = 0xFF000000.toInt() or (id.hashCode() and 0x7F7F7F)

    @Test
    fun aRoomsPhotosLoadAndOneOpensFullScreen() {
        val rooms = page().requireView().requireViewById<RecyclerView>(R.id.rooms)
        waitUntil { rooms.rowTexts().any { it.startsWith("Deluxe double") } }
        // The index into rowTexts is used as a child index, which holds while every row is laid
        // out as a child of the list.
        val deluxe = rooms.rowTexts().indexOfFirst { it.startsWith("Deluxe double") }
        rooms.getChildAt(deluxe).requireViewById<View>(R.id.photosBtn).performClick()

        val photos = dialog(RoomPhotosDialog::class.java).requireView().requireViewById<RecyclerView>(R.id.list)
        // The room's sheet lists two photos; their images load asynchronously, hence the separate
        // wait for every drawable.
        waitUntil { photos.rowTexts().size == 2 }
        val rows = (0 until photos.childCount).map { photos.getChildAt(it) as ImageView }
        waitUntil(10_000) { rows.all { it.drawable != null } }
        // Each image's top-left pixel must equal ground of its photo id, in list order. ground
        // sets full alpha and keeps 7 bits of each colour channel of the id's hashCode, so a hash
        // of 0x12345678 gives 0xFF345678.
        assertEquals(listOf(ground("r101-0-1"), ground("r101-0-2")), rows.map { (it.drawable as BitmapDrawable).bitmap.getPixel(0, 0) })

        // Clicking the second photo opens that same image full screen.
        rows[1].performClick()
        val fullscreen = dialog(RoomPhotoFullscreenDialog::class.java).requireView().requireViewById<ImageView>(R.id.imageView)
        waitUntil(10_000) { fullscreen.drawable != null }
        assertEquals(ground("r101-0-2"), (fullscreen.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
    }

    @Test
    fun theReviewsShowTheHeaderAndEachTopicWithItsReviewsCount() {
        page().requireView().requireViewById<View>(R.id.reviewsBtn).performClick()
        waitUntil { activity.currentScreen() is HotelReviewsFragment }
        val list = activity.currentScreen()!!.requireView().requireViewById<RecyclerView>(R.id.list)
        // Four rows: the header first, then one row per topic.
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
        // The sheet hosts the map inside a MapScrollView.
        assertTrue(map.requireView().requireViewById<View>(R.id.map) is MapScrollView)
        val places = map.requireView().requireViewById<ViewGroup>(R.id.places)
        // The stand-in's distances from the hotel (55.752, 37.6175): Red Square (55.7539, 37.6208) is
        // 295 m away, Sheremetyevo 27 604 m.
        assertEquals(
            listOf(
                "Kremlin View Hotel",
                "City centre · Moscow 422 m",
                "Sight · Red Square 295 m",
                "Metro station · Okhotny Ryad 644 m",
                "Train station · Leningradsky station 3.6 km",
                "Airport · Sheremetyevo 27.6 km",
            ),
            (0 until places.childCount).map { texts(places.getChildAt(it) as NearestLocationBarView).filter(String::isNotEmpty).joinToString(" ") },
        )
        // Empty texts are dropped before joining each place row. Distances under a kilometre show
        // in whole metres, and longer ones in kilometres to one decimal, so 27 604 m reads 27.6
        // km. The markers' titles follow the same order, starting with the hotel itself.
        assertEquals(listOf("Kremlin View Hotel", "Moscow", "Red Square", "Okhotny Ryad", "Leningradsky station", "Sheremetyevo"), map.markerOptions().map { it.title })
    }
}
