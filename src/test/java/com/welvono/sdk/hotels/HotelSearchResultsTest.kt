/*
 * Robolectric tests for the hotels results screen reached from the search form: the list and its
 * prices, sorting, the map, the filters sheet, and the empty and failed states. search sets a
 * place and dates through the form's view model and returns the results screen. moscowFilters
 * opens the filters sheet over Moscow's three hotels, and dialog finds the one sheet of a class in
 * the current screen's parent manager. Expected counts, orders and prices all come from
 * TravelApiStub's answers.
 */
package com.welvono.sdk.hotels

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.MainActivity
import com.welvono.R_2
import com.welvono.currentScreen
import com.welvono.clickRow
import com.welvono.rowTexts
import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.hotels.ui.fragments.HotelSortDialog
import com.welvono.sdk.hotels.ui.fragments.SelectHotelDistanceToDialog
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel
import org.robolectric.shadows.ShadowLooper
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.welvono.sdk.hotels.ui.fragments.HotelDialog
import com.welvono.sdk.hotels.ui.fragments.HotelDistrictsDialog
import com.welvono.sdk.hotels.ui.fragments.HotelFiltersDialog
import com.welvono.sdk.hotels.ui.fragments.SelectHotelDialog
import com.welvono.sdk.internal.ui.views.HotelsSearchResultItemView
import com.welvono.sdk.internal.ui.views.RatingView
import com.welvono.sdk.internal.ui.views.StarsFilter
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.welvono.sdk.hotels.utils.ClusterIconRenderer
import com.welvono.sdk.hotels.utils.HotelMarkerIconRenderer
import com.welvono.sdk.internal.utils.formatPrice
import com.welvono.sdk.R
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.ui.fragments.HotelsSearchResultFragment
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.stub.TravelApiStub
import com.welvono.sdk.feature.info.utils.HotelPriceDisplay
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.utils.PriceFormatter
import com.welvono.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** The hotels results opened from the form: the hotels with prices, nothing found, a failure. */
@RunWith(RobolectricTestRunner::class)
class HotelSearchResultsTest {

    init {
        TravelApiStub.start()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_hotels
    }

    /** Fills the form with [place] for two nights in ten days and searches. */
    private fun search(place: HotelLocationsSelection): HotelsSearchResultFragment {
        val form = activity.currentScreen() as SearchHotelsFragment
        val checkIn = LocalDate.now().plusDays(10)
        ViewModelProvider(form, form.vmFactory)[SearchHotelsViewModel::class.java].apply {
            sendWish(Wish.SetLocation(place))
            sendWish(Wish.SetDates(SelectedDates.HotelDates(checkIn, checkIn.plusDays(2))))
        }
        waitUntil { form.requireView().requireViewById<View>(R.id.searchBtn).isEnabled }
        form.requireView().requireViewById<View>(R.id.searchBtn).performClick()
        return activity.currentScreen() as HotelsSearchResultFragment
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun HotelsSearchResultFragment.visible(id: Int) = requireView().requireViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun theHotelsOfTheCityAreListedWithTheirPricesForTheStay() {
        // The arguments are latitude, longitude, name, search type and id; a city search leaves
        // the coordinates null.
        val results = search(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153))
        val list = results.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 3 }
        val rows = list.rowTexts()
        assertEquals(listOf("Kremlin View Hotel", "Arbat Garden Inn", "Tverskaya Suites"), rows.map { it.substringBefore(" Rating") })
        // Each card's stars, and its badges in their order.
        assertEquals(listOf(5, 3, 4), (0 until list.childCount).map { list.getChildAt(it).requireViewById<RatingView>(R.id.stars).childCount })
        assertEquals(true, rows[0].contains(" Luxury Romantic "))
        // Two nights for one adult of the cheapest agency: 85 × 0.93 × 2 / 2 for the Arbat Garden Inn.
        assertEquals(true, rows[1].endsWith(" 79 USD"))
    }

    @Test
    fun pricesPerNightAreShownWhenThePriceDisplayAsksForThem() {
        // The price display choice is stored in the SDK's shared preferences before the search, so
        // the results read it when they load.
        TravelSdkComponent.get().commonPrefs.setHotelDisplayPrice(HotelPriceDisplay.SINGLE.id)
        val results = search(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153))
        val list = results.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 3 }
        // Halving the stay price of 79.05 gives 39.525 a night, formatted the same way
        // PriceFormatter formats any price.
        assertEquals(true, list.rowTexts()[1].endsWith(" ${PriceFormatter.format(85 * 0.93 * 2 / 2 / 2)} USD"))
        // The map's markers read the same choice from the hotels found.
        assertEquals(true, results.markers().all { it.foundHotel.priceForOneNight })
    }

    /**
     * Unlike the page test's helper, only the parent fragment manager is searched, since the
     * results screen's sheets are looked up there.
     */
    private fun <T> dialog(type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        return activity.currentScreen()!!.parentFragmentManager.fragments.filterIsInstance(type).single()
    }

    /**
     * Keeps only each row's name, the text before " Rating".
     */
    private fun RecyclerView.names() = rowTexts().map { it.substringBefore(" Rating") }

    @Test
    fun eachSortOrdersTheListAndTheDistanceSortMeasuresToTheChosenMapPoint() {
        val results = search(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153))
        val list = results.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 3 }
        // Opens the sort sheet and clicks the named order.
        fun sortBy(row: String) {
            results.requireView().requireViewById<View>(R.id.sortBtn).performClick()
            dialog(HotelSortDialog::class.java).requireView().requireViewById<RecyclerView>(R.id.list).clickRow(row)
        }
        // mapOf keeps insertion order, so the sorts run as listed and each waits for its own
        // order. "Recommended", the last one, gives back the initial order.
        mapOf(
            "Price" to listOf("Tverskaya Suites", "Arbat Garden Inn", "Kremlin View Hotel"),
            "Rating" to listOf("Kremlin View Hotel", "Tverskaya Suites", "Arbat Garden Inn"),
            "Gaining popularity" to listOf("Arbat Garden Inn", "Tverskaya Suites", "Kremlin View Hotel"),
            "Popularity" to listOf("Kremlin View Hotel", "Tverskaya Suites", "Arbat Garden Inn"),
            "Recommended" to listOf("Kremlin View Hotel", "Arbat Garden Inn", "Tverskaya Suites"),
        ).forEach { (sort, names) ->
            sortBy(sort)
            waitUntil { list.names() == names }
        }

        // Distance opens a sheet for choosing what the distance is measured to.
        sortBy("Distance")
        val distanceTo = dialog(SelectHotelDistanceToDialog::class.java)
        distanceTo.requireView().requireViewById<View>(R.id.mapPointBtn).performClick()
        ViewModelProvider(distanceTo, distanceTo.vmFactory)[CoordinatesViewModel::class.java]
            .sendWish(CoordinatesViewModel.Wish.SelectCoordinates(LatLng(55.75, 37.55)))
        waitUntil { distanceTo.requireView().requireViewById<View>(R.id.confirmBtn).isEnabled }
        distanceTo.requireView().requireViewById<View>(R.id.confirmBtn).performClick()
        waitUntil { list.names() == listOf("Arbat Garden Inn", "Tverskaya Suites", "Kremlin View Hotel") }
    }

    @Test
    fun theDistanceSortMeasuresToTheMetroOrToAStationOrAirportOfTheSearch() {
        val results = search(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153))
        val list = results.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 3 }
        // Each time, the distance sheet must offer any metro station plus the search's station and
        // airport, in that order.
        fun distanceTo(place: String) {
            results.requireView().requireViewById<View>(R.id.sortBtn).performClick()
            dialog(HotelSortDialog::class.java).requireView().requireViewById<RecyclerView>(R.id.list).clickRow("Distance")
            val places = dialog(SelectHotelDistanceToDialog::class.java).requireView().requireViewById<RecyclerView>(R.id.places)
            assertEquals(listOf("Any metro station", "Leningradsky station", "Sheremetyevo"), places.rowTexts())
            places.clickRow(place)
        }
        // Sheremetyevo is 25.9 km from the Tverskaya Suites, 27.2 km from the Arbat Garden Inn and 27.6 km from the Kremlin View Hotel.
        distanceTo("Sheremetyevo")
        waitUntil { list.names() == listOf("Tverskaya Suites", "Arbat Garden Inn", "Kremlin View Hotel") }
        // Their nearest metro station is 644 m, 1.1 km and 1.8 km away.
        distanceTo("Any metro station")
        // Sorting by the nearest metro station, 644 m comes before 1.1 km and 1.8 km.
        waitUntil { list.names() == listOf("Kremlin View Hotel", "Tverskaya Suites", "Arbat Garden Inn") }
    }

    @Test
    fun theMapShowsAMarkerForEachHotelWithItsRatingAndPriceAndClustersTheRest() {
        val results = search(HotelLocationsSelection(null, null, "Saint Petersburg", HotelSearchType.CITY, 12196))
        val list = results.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 2 }
        results.requireView().requireViewById<View>(R.id.mapBtn).performClick()
        // The map button hides the list and shows the map in its place.
        waitUntil { results.visible(R.id.map) && !results.visible(R.id.list) }

        val markers = results.markers()
        // One marker per hotel at its coordinates, in list order.
        assertEquals(listOf(LatLng(59.9325, 30.3496), LatLng(59.9398, 30.3146)), markers.map { it.position })
        val icon = HotelMarkerIconRenderer(results.requireContext())
            .renderToBitmap(markers[0].foundHotel.rating, "${markers[0].foundHotel.price!!.formatPrice()} USD", false)
        assertEquals(true, icon.width > 0 && icon.height > 0)
        assertEquals(true, ClusterIconRenderer(results.requireContext()).renderCountBitmap("${markers.size}").width > 0)
    }

    @Test
    fun theFiltersNarrowTheListCountTheMatchesAndResetToTheDefaults() {
        val (list, filters, apply) = moscowFilters()
        // A new user's first search, in the currency set where the SDK starts.
        assertEquals("45 $ - 462 $", filters.requireViewById<TextView>(R.id.costAmountRange).text.toString())

        // The stars filter tags each option with its star count, so tag 5 is five stars, which
        // only one hotel has.
        filters.requireViewById<StarsFilter>(R.id.starsFilterView).findViewWithTag<View>(5).performClick()
        waitUntil { apply().text == "Show 1 hotel" }
        filters.requireViewById<View>(R.id.resetButton).performClick()
        waitUntil { apply().text == "Show 3 hotels" }

        // Picking a single hotel limits the count to that hotel until the selection is cleared.
        filters.requireViewById<View>(R.id.chooseHotelButton).performClick()
        val hotels = dialog(SelectHotelDialog::class.java).requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { hotels.rowTexts().size == 3 }
        hotels.clickRow("Arbat Garden Inn")
        waitUntil { apply().text == "Show 1 hotel" }
        filters.requireViewById<View>(R.id.clearSelectedHotelButton).performClick()
        waitUntil { apply().text == "Show 3 hotels" }

        filters.requireViewById<View>(R.id.districtsContainer).performClick()
        val districts = dialog(HotelDistrictsDialog::class.java).requireView()
        val rows = districts.requireViewById<RecyclerView>(R.id.list)
        // "All" heads the districts of the hotels found.
        waitUntil { rows.rowTexts() == listOf("All", "Tverskoy", "Arbat") }
        rows.clickRow("Tverskoy")
        // "All" stands for no district ticked.
        waitUntil { rows.rowTexts().size == 3 && !(rows.getChildAt(0) as CheckBox).isChecked }
        districts.requireViewById<View>(R.id.confirmBtn).performClick()
        // With one district ticked, two hotels match.
        waitUntil { apply().text == "Show 2 hotels" }
        // Each of these changes, combined with the district, is counted right away. A price range
        // of 45 to 100 matches nothing, which disables apply, while 200 to 300 leaves one hotel.
        filters.requireViewById<CompoundButton>(R.id.hideCommonRoomsSwitch).isChecked = true
        filters.requireViewById<RangeSlider>(R.id.costAmountRangeSlider).values = listOf(45F, 100F)
        waitUntil { apply().text == "No hotels match" && !apply().isEnabled }
        filters.requireViewById<RangeSlider>(R.id.costAmountRangeSlider).values = listOf(200F, 300F)
        waitUntil { apply().text == "Show 1 hotel" }
        apply().performClick()
        waitUntil { list.names() == listOf("Kremlin View Hotel") }
    }

    /** Opens the filters of Moscow's hotels; the list, the filters and their apply button. */
    private fun moscowFilters(): Triple<RecyclerView, View, () -> Button> {
        val results = search(HotelLocationsSelection(null, null, "Moscow", HotelSearchType.CITY, 12153))
        val list = results.requireView().requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.rowTexts().size == 3 }
        results.requireView().requireViewById<View>(R.id.filtersBtn).performClick()
        val filters = dialog(HotelFiltersDialog::class.java).requireView()
        // Advances the main looper's clock by 200 ms, so that work the sheet posts with a delay
        // runs before its count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val apply = { filters.requireViewById<Button>(R.id.applyButton) }
        waitUntil { apply().text == "Show 3 hotels" }
        return Triple(list, filters, apply)
    }

    @Test
    fun aMapPointChosenInTheFiltersIsWhatTheDistanceSliderMeasuresTo() {
        val (list, filters, apply) = moscowFilters()
        // The map point chosen here replaces the centre as the point the distance slider measures
        // from.
        filters.requireViewById<View>(R.id.selectOnMapButton).performClick()
        val distanceTo = dialog(SelectHotelDistanceToDialog::class.java)
        ViewModelProvider(distanceTo, distanceTo.vmFactory)[CoordinatesViewModel::class.java]
            .sendWish(CoordinatesViewModel.Wish.SelectCoordinates(LatLng(55.7494, 37.5916)))
        waitUntil { distanceTo.requireView().requireViewById<View>(R.id.confirmBtn).isEnabled }
        distanceTo.requireView().requireViewById<View>(R.id.confirmBtn).performClick()
        // Within the slider's 1.8 km of the Arbat Garden Inn: the inn and the Kremlin View Hotel (1.6 km), not the Tverskaya Suites (1.9 km).
        waitUntil { apply().text == "Show 2 hotels" }
        // Setting the slider to 500 leaves only the hotel at the chosen point.
        filters.requireViewById<Slider>(R.id.distanceToCenterSlider).value = 500F
        waitUntil { apply().text == "Show 1 hotel" }
        apply().performClick()
        waitUntil { list.names() == listOf("Arbat Garden Inn") }
    }

    @Test
    fun aHotelsPriceIsItsCheapestOfferThatPassesTheAgencyFilter() {
        val (list, filters, apply) = moscowFilters()
        // BookWell alone, as the agencies sheet answers it.
        dialog(HotelFiltersDialog::class.java).parentFragmentManager.setFragmentResult(
            "hotel_agencies_dialog_request_key", bundleOf("confirm" to true, "agencies" to intArrayOf(3), "selected_agencies_count" to 1),
        )
        waitUntil { apply().text == "Show 2 hotels" }
        apply().performClick()
        // One hotel drops out, and the two left keep their earlier relative order.
        waitUntil { list.names() == listOf("Kremlin View Hotel", "Tverskaya Suites") }
        // BookWell's two nights for one adult, 240 × 1.07 × 2 / 2, where RoomHunter's 223 is filtered out.
        assertEquals(true, list.rowTexts()[0].endsWith(" 257 USD"))
        list.clickRow("Kremlin View Hotel")
        // The preview opened from the filtered list shows the same filtered price as the row.
        assertEquals("257 USD", dialog(HotelDialog::class.java).requireView().requireViewById<TextView>(R.id.price).text.toString())
    }

    @Test
    fun nothingFoundAndAFailureWithRetryHaveTheirStates() {
        // A point with id 1 at latitude 10 and longitude -30 gets no hotels from the stub.
        val empty = search(HotelLocationsSelection(10.0, -30.0, "Point on the map", HotelSearchType.POINT_ON_MAP, 1))
        // While the search runs, placeholder cards stand for the hotels.
        assertEquals(true, empty.requireView().requireViewById<ViewGroup>(R.id.loader).getChildAt(0) is HotelsSearchResultItemView)
        waitUntil { empty.visible(R.id.emptyText) && !empty.visible(R.id.loader) }
        // Back returns to the form, so search() can cast it again.
        activity.onBackPressedDispatcher.onBackPressed()

        // Only the next request fails, so the first Rome search shows the error and the retry
        // succeeds.
        TravelApiStub.failNextRequests(1)
        val failed = search(HotelLocationsSelection(null, null, "Rome", HotelSearchType.CITY, 13463))
        waitUntil { failed.visible(R.id.errorGroup) }
        failed.requireView().requireViewById<View>(R.id.retryBtn).performClick()
        val list = failed.requireView().requireViewById<RecyclerView>(R.id.list)
        // The retry loads Rome's two hotels and hides the error group.
        waitUntil { list.rowTexts().size == 2 && !failed.visible(R.id.errorGroup) }
    }
}
