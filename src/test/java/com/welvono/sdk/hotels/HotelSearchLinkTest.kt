/*
 * Checks the two ways into hotel search. The first is that the form's view model emits one
 * OpenSearchResults effect carrying its requirements, and that the navigation action it leads to
 * points to the results destination with those requirements as its argument. The second is that
 * TravelSdk.showScreen with HOTELS starts TravelSdkActivity, whose nav host opens the search form.
 */
package com.welvono.sdk.hotels

import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.welvono.MainActivity
import com.welvono.sdk.R
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.ui.fragments.HotelsSearchResultDirections
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel.Wish
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.domain.hotels.guests.GuestsInfo
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.stub.TravelApiStub
import com.welvono.waitUntil
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HotelSearchLinkTest {

    init {
        TravelApiStub.start()
    }

    @Test
    fun searchOpensTheResultsWithTheFormsRequirements() {
        // The view model is built directly, with no fragment, so wishes and effects are observed
        // without any UI.
        val viewModel = SearchHotelsViewModel()
        val effects = mutableListOf<SideEffect>()
        // The collector starts before any wish is sent, so it sees each effect that follows.
        viewModel.viewModelScope.launch { viewModel.sideEffectFlow.collect { effects += it } }
        val dates = SelectedDates.HotelDates(LocalDate.now().plusDays(5), LocalDate.now().plusDays(8))
        viewModel.sendWish(Wish.SetDates(dates))
        // This first Search comes before a location is set; the single expected effect shows it
        // produces nothing.
        viewModel.sendWish(Wish.Search)
        viewModel.sendWish(Wish.SetLocation(HotelLocationsSelection(55.75, 37.61, "Moscow", HotelSearchType.CITY, 12153)))
        viewModel.sendWish(Wish.SetGuests(GuestsInfo(adultsCount = 2)))
        // The second Search has the dates, the location and two adults, and opens the results.
        viewModel.sendWish(Wish.Search)
        waitUntil { effects.isNotEmpty() }
        val expected = HotelSearchRequirements(12153, "Moscow", 55.75, 37.61, dates, GuestsInfo(adultsCount = 2), HotelSearchType.CITY)
        // Exactly one effect, an OpenSearchResults whose requirements equal the expected ones
        // field by field.
        assertEquals(listOf(expected), effects.map { (it as SideEffect.OpenSearchResults).requirements })

        val action = HotelsSearchResultDirections.toOpenSearchResultAction(expected)
        val graph = (Robolectric.buildActivity(MainActivity::class.java).setup().get().supportFragmentManager
            .primaryNavigationFragment as NavHostFragment).navController.navInflater.inflate(R.navigation.ta_hotels)
        // The action is defined on the search form's node and leads to the results destination.
        assertEquals(R.id.hotels_search_results, graph.findNode(R.id.searchHotelsFragment)!!.getAction(action.actionId)!!.destinationId)
        // The requirements travel as a Parcelable under the "hotelsSearchRequirements" key and
        // come back equal.
        assertEquals(expected, action.arguments.getParcelable<HotelSearchRequirements>("hotelsSearchRequirements"))
    }

    @Test
    fun showScreenHotelsOpensTheSearchForm() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TravelSdk.showScreen(main, TravelSdk.Screen.HOTELS)
        // showScreen starts an activity, and the shadow application hands back the intent it used.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Building TravelSdkActivity from that intent checks what the SDK actually opens, not just
        // that an activity was started.
        val sdkActivity = Robolectric.buildActivity(TravelSdkActivity::class.java, intent).setup().get()
        val host = sdkActivity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        waitUntil { host.childFragmentManager.primaryNavigationFragment is SearchHotelsFragment }
    }
}
