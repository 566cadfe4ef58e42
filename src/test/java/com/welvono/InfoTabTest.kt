/*
 * Robolectric tests of the SDK's Info tab inside MainActivity. They cover which rows the config
 * enables, region, currency and price settings saved to the common prefs, the web screens,
 * favourites, and the contact, share and rate actions. The helpers open the tab, take the newest
 * screen on the tab's host, and bind RecyclerView rows by hand to read or click them. Lists that
 * come from the API are awaited with loaded(), which polls the main looper through waitUntil.
 * TravelApiStub starts in init, before the activity field is built.
 */
package com.welvono

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.welvono.sdk.R
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import org.junit.Assert.assertEquals
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragmentArgs
import com.welvono.stub.TravelApiStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class InfoTabTest {

    init {
        TravelApiStub.start()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * This is a getter, not a stored value, so each read fetches commonPrefs from
     * TravelSdkComponent.get() again.
     */
    private val prefs get() = TravelSdkComponent.get().commonPrefs
    /**
     * These are the rows in the order the default config shows them. Both the enabled-rows test
     * and the showScreen test compare against this list.
     */
    private val allRows = listOf(
        "Favourites", "Region settings", "Price display", "About the app",
        "Contact us", "Share the app", "Rate the app", "Privacy policy",
    )

    /**
     * Going to the web tab first and then to Info makes each call select the Info tab anew.
     * Selecting a tab that is already shown would not do that.
     */
    private fun openInfo(): Fragment {
        activity.requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.other2
        activity.requireViewById<BottomNavigationView>(R_2.id.bottomBar).selectedItemId = R.id.ta_info
        return shown()
    }

    private fun shown(host: FragmentActivity = activity): Fragment {
        ShadowLooper.idleMainLooper()
        // This uses last(), not single(), because screens opened from rows stack on the tab's host
        // and the newest one is the screen shown.
        return host.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
    }

    private fun Fragment.list(id: Int = R.id.list) = requireView().requireViewById<RecyclerView>(id)

    /** Binds each row as the list would and gives its text, marked with "+" when checked. */
    private fun RecyclerView.rows(): List<String> = (0 until adapter!!.itemCount).map {
        // Each row is created and bound straight through the adapter, with no layout pass. Every
        // item is read this way, even one that would sit off screen.
        val view = adapter!!.createViewHolder(this, adapter!!.getItemViewType(it)).also { h -> adapter!!.bindViewHolder(h, it) }.itemView
        val text = view.requireViewById<TextView>(R.id.textView).text.toString()
        if (view.requireViewById<CheckBox>(R.id.checkBox).isChecked) "+$text" else text
    }

    /** Waits until the screen's list has come from the travel API. */
    private fun Fragment.loaded() = apply { waitUntil { list().adapter != null } }

    /**
     * row must equal a text from rows() exactly, with the leading + if that row is checked.
     * Clicking the freshly bound view fires the listener the adapter set on it, and shown() then
     * returns the screen the click opened.
     */
    private fun RecyclerView.click(row: String): Fragment {
        val position = rows().indexOf(row)
        adapter!!.createViewHolder(this, adapter!!.getItemViewType(position))
            .also { adapter!!.bindViewHolder(it, position) }.itemView.performClick()
        return shown()
    }

    @Test
    fun infoTabListsTheRowsThatTheConfigEnables() {
        assertEquals(allRows, openInfo().list().rows())

        // With only RATE_APP enabled, Region settings and Privacy policy still appear. Those two
        // rows are therefore shown whatever enabledInfoItems holds.
        TravelSdk.updateConfig(SdkConfig(marker = 1, apiKey = "k", enabledInfoItems = setOf(EnabledInfoItems.RATE_APP)))
        assertEquals(listOf("Region settings", "Rate the app", "Privacy policy"), openInfo().list().rows())
    }

    @Test
    fun regionSettingsSaveAndShowTheChosenCountryCurrencyAndLanguage() {
        var screen = openInfo().list().click("Region settings")
        // A new user has US dollars, set where the SDK starts.
        assertEquals(listOf("Language: English", "Country: ", "Currency: US dollar (USD)"), screen.list().rows())

        // The country and currency lists come from the API, so each one waits with loaded() before
        // a row in it is clicked.
        screen = screen.list().click("Country: ").loaded().list().click("Germany")
        screen = screen.list().click("Currency: US dollar (USD)").loaded()
        screen = screen.list().click("Euro (EUR)")

        screen.list().click("Language: English")
        // Language is chosen in an AlertDialog, not on a list screen. The test finds German by the
        // item's text, not by its position.
        val languages = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        languages.performItemClick(null, (0 until languages.count).first { languages.getItemAtPosition(it) == "German" }, 0)
        // After the dialog closes, shown() is the region screen again, and its three rows reflect
        // every choice. The choices also persist in commonPrefs and in localeFlow, where the
        // locale is the code de.
        assertEquals(listOf("Language: German", "Country: Germany", "Currency: Euro (EUR)"), shown().list().rows())
        assertEquals("EUR", prefs.selectedCurrency!!.code)
        assertEquals("de", TravelSdkComponent.get().localeFlow.value)
    }

    @Test
    fun countriesComeFromTheApiWithTheSkeletonWhileTheyLoad() {
        // Holding the countries request keeps the screen in its loading state so the skeleton can
        // be checked. release lets the answer through, and loaded() waits for the adapter to be
        // set.
        TravelApiStub.holdNextRequest("/v1/countries")
        val screen = openInfo().list().click("Region settings").list().click("Country: ")
        val skeleton = screen.requireView().requireViewById<View>(R.id.skeleton)
        assertEquals(View.VISIBLE, skeleton.visibility)
        TravelApiStub.release()
        assertEquals(
            listOf("Armenia", "France", "Georgia", "Germany", "Italy", "Russia", "Spain", "Turkey", "United Arab Emirates", "United Kingdom", "United States"),
            screen.loaded().list().rows(),
        )
        assertEquals(View.GONE, skeleton.visibility)
    }

    @Test
    fun currenciesComeFromTheApiIntoTheCachePopularOnesFirstThenAllOfThem() {
        var screen = openInfo().list().click("Region settings").list().click("Currency: US dollar (USD)").loaded()
        // The short list shows the popular currencies, with the selected one checked, and then a
        // Show all currencies row. Loading it also stores all eight codes in cachedCurrencies.
        assertEquals(listOf("Euro (EUR)", "Russian rouble (RUB)", "+US dollar (USD)", "Show all currencies"), screen.list().rows())
        val all = listOf("AED", "AMD", "EUR", "GBP", "GEL", "RUB", "TRY", "USD")
        assertEquals(all, prefs.cachedCurrencies.map { it.code })
        screen = screen.list().click("Show all currencies").loaded()
        // Each full-list row is cut down to the code inside the parentheses so it can be compared
        // with the cached codes. For example, Euro (EUR) gives EUR.
        assertEquals(all, screen.list().rows().map { it.substringAfter('(').dropLast(1) })
        assertEquals("Currency: Georgian lari (GEL)", screen.list().click("Georgian lari (GEL)").list().rows().last())

        // When the next currencies request fails, the short list still opens and still ends with
        // its Show all currencies row.
        TravelApiStub.failNextRequests(1, "/v1/currencies")
        screen = shown().list().click("Currency: Georgian lari (GEL)").loaded()
        assertEquals("Show all currencies", screen.list().rows().last())
    }

    @Test
    fun priceDisplayChoiceIsSavedAndShown() {
        val screen = openInfo().list().click("Price display")
        // There are two lists, one for flights and one for hotels, each with one checked choice.
        // For all passengers is checked by default.
        assertEquals(listOf("+For all passengers", "For one passenger"), screen.list(R.id.flightsList).rows())
        screen.list(R.id.flightsList).click("For one passenger")
        screen.list(R.id.hotelsList).click("For one night")

        assertEquals(listOf("For all passengers", "+For one passenger"), screen.list(R.id.flightsList).rows())
        assertEquals(listOf("For all nights", "+For one night"), screen.list(R.id.hotelsList).rows())
        // The one-passenger and one-night choices are both saved in the prefs as 1.
        assertEquals(1, prefs.flightDisplayPrice)
        assertEquals(1, prefs.hotelDisplayPrice)
    }

    @Test
    fun aboutAndPolicyOpenInTheWebViewDialog() {
        val policy = openInfo().list().click("Privacy policy")
        assertEquals("Privacy policy", policy.requireView().requireViewById<TextView>(R.id.title).text)
        // Privacy policy opens a screen with a title and a WebView on the policy page. In About,
        // the version is shown and the button opens a page in the same kind of screen.
        assertEquals("http://welvono.example/policy", shadowOf(policy.requireView().requireViewById<WebView>(R.id.webView)).lastLoadedUrl)

        val about = openInfo().list().click("About the app")
        assertEquals("1.0", about.requireView().requireViewById<TextView>(R.id.version).text)
        about.requireView().requireViewById<TextView>(R.id.button).performClick()
        assertEquals("http://welvono.example/partner", shadowOf(shown().requireView().requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun favouritesListTheSavedFlightAndHotelSearches() {
        // This builds a city whose code serves as both its IATA code and city code, with no
        // country or coordinates.
        fun city(code: String, name: String) = LocationInfo(Type.CITY, code, name, code, name, null, null)
        TravelSdkComponent.get().flightPrefs.favoriteFlights = listOf(
            TicketsInfo(city("BER", "Berlin"), city("ROM", "Rome"), SelectedDates.FlightDates(LocalDate.of(2027, 3, 5))),
        )
        TravelSdkComponent.get().hotelPrefs.setHotelSearchRequirements(listOf(
            HotelSearchRequirements(cityOrHotel = "Paris", periodDates = SelectedDates.HotelDates(LocalDate.of(2027, 4, 1), LocalDate.of(2027, 4, 3))),
        ))
        val screen = openInfo().list().click("Favourites")
        // This is a lambda because the hotels tab's list is looked up again after each tab switch.
        val hotelsList = { screen.requireView().requireViewById<ViewGroup>(R.id.hotels).requireViewById<RecyclerView>(R.id.list) }
        // Favourites rows are read through rowTexts, which runs a real layout, unlike the
        // hand-bound rows of the Info list.
        assertEquals(listOf("Berlin — Rome, 2027-03-05"), screen.list().rowTexts())
        screen.requireView().requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Paris, 1 – 3 April, 1 adult"), hotelsList().rowTexts())
        screen.requireView().requireViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        // Tapping the saved flight opens SearchResultsFragment, with the saved ticket info as its
        // arguments. Back returns to favourites before the hotels tab is tried.
        screen.list().clickRow("Berlin — Rome, 2027-03-05")
        val results = shown()
        assertEquals("com.welvono.sdk.flights.ui.fragments.SearchResultsFragment", results.javaClass.name)
        assertEquals("BER", SearchResultsFragmentArgs.fromBundle(results.requireArguments()).ticketsInfo.from!!.iata)
        activity.onBackPressedDispatcher.onBackPressed()
        screen.requireView().requireViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()
        // clickRow matches with contains, so part of the row's text is enough.
        hotelsList().clickRow("Paris, 1 – 3 April")
        val hotels = shown()
        assertEquals("com.welvono.sdk.hotels.ui.fragments.HotelsSearchResultFragment", hotels.javaClass.name)
    }

    @Test
    fun contactShareAndRateStartTheirIntentsAndFlows() {
        val list = openInfo().list()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        list.click("Contact us")
        // Each action starts a chooser, and the test unwraps the intent the chooser carries under
        // EXTRA_INTENT.
        val mail = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
        assertEquals("support@welvono.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Welvono feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        list.click("Share the app")
        val share = app.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(App.SHARING_LINK, share.getStringExtra(Intent.EXTRA_TEXT))

        // The review request count is set to 3 before Rate the app is tapped. After the looper
        // runs, that count is back to 0.
        prefs.setReviewRequestCount(3)
        list.click("Rate the app")
        ShadowLooper.idleMainLooper()
        assertEquals(0, prefs.reviewRequestCount)
    }

    @Test
    fun showScreenInfoOpensTheSameList() {
        TravelSdk.showScreen(activity, TravelSdk.Screen.INFO)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val sdkActivity = Robolectric.buildActivity(TravelSdkActivity::class.java, intent).setup().get()
        // The looper is not idled here, and the Info list is already the single child of
        // TravelSdkActivity's container, with the same rows as on the tab.
        val info = sdkActivity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.fragments.single()
        assertEquals(allRows, info.list().rows())
    }
}
