/*
 * Robolectric tests of how the host app starts. They cover MainActivity's bottom tab bar, the web
 * tab's loader and back handling, how TravelSdk config is replaced and ads are started, and
 * TravelSdk.showScreen opening TravelSdkActivity. Each test builds its own MainActivity in a
 * field, and the select helper switches tabs and returns the screen now on top of the tab host.
 */
package com.welvono

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.sdk.R
import com.welvono.sdk.TravelSdkActivity
import com.welvono.sdk.flights.ui.fragments.TicketsFragment
import com.welvono.sdk.config.AdvertisingConfig
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.appodeal.ads.Appodeal
import com.welvono.stub.TravelApiStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * This block must stay above the activity field. Kotlin runs init blocks and property
     * initializers in source order, so TravelApiStub is running before MainActivity makes its
     * first requests.
     */
    init {
        TravelApiStub.start()
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val bottomBar = activity.requireViewById<BottomNavigationView>(R_2.id.bottomBar)

    private fun select(id: Int): Fragment {
        bottomBar.selectedItemId = id
        ShadowLooper.idleMainLooper()
        // Idling the main looper lets the tab's navigation commit. The selected tab's screen is
        // then the only child of the primary navigation host, and single() fails the test if that
        // host holds more than one.
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single()
    }

    @Test
    fun appStartsOnTheFirstTabOfItsTabBar() {
        val titles = (0 until bottomBar.menu.size()).map { bottomBar.menu.getItem(it).title.toString() }
        assertEquals(listOf("Flights", "Hotels", "Info", "Deals", "Blog"), titles)
        assertEquals(R.id.ta_flights, bottomBar.selectedItemId)
    }

    @Test
    fun webTabLoadsItsPageAndBackWalksHistoryThenSelectsTheFirstTab() {
        val view = select(R.id.other2).requireView()
        val webView = view.requireViewById<WebView>(R.id.webView)
        assertEquals(activity.getString(R_2.string.url_other2), shadowOf(webView).lastLoadedUrl)

        // Robolectric never finishes a page load by itself. The test calls the client's
        // onPageFinished directly, and the loader must hide.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertFalse(view.requireViewById<View>(R.id.loader).isShown)

        // While the WebView reports history, the back button walks that history and the web tab
        // stays selected. Once history is empty, system back selects the first tab instead.
        shadowOf(webView).setCanGoBack(true)
        shadowOf(webView).webViewClient.onPageFinished(webView, "http://welvono.example/blog/2")
        view.requireViewById<View>(R.id.backBtn).performClick()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(R.id.other2, bottomBar.selectedItemId)

        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.ta_flights, bottomBar.selectedItemId)
    }

    @Test
    fun sdkConfigIsReplacedByUpdateConfigAndAdsStartOnlyWithAKey() {
        // Until updateConfig is called, the config carries the app's App.MARKER. After the call,
        // the new SdkConfig is what TravelSdk.config returns.
        assertEquals(App.MARKER, TravelSdk.config.marker)
        TravelSdk.updateConfig(SdkConfig(marker = 7, apiKey = "k"))
        assertEquals(7, TravelSdk.config.marker)

        // Ads start only through init with an Appodeal key in AdvertisingConfig. The test expects
        // the same ad-type value to be both initialized and auto-cached.
        TravelSdk.init(activity, SdkConfig(marker = 7, apiKey = "k", advertising = AdvertisingConfig(appodealApiKey = "ads")))
        assertEquals(71, Appodeal.initializedAdTypes)
        assertEquals(71, Appodeal.autoCacheAdTypes)
    }

    @Test
    fun showScreenOpensTravelSdkActivityOnTheScreensGraph() {
        TravelSdk.showScreen(activity, TravelSdk.Screen.FLIGHTS)
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TravelSdkActivity::class.java.name, intent.component!!.className)
        // The screen's navigation graph travels in the graph_id extra. Building TravelSdkActivity
        // from that same intent must put TicketsFragment first in its container's host.
        assertEquals(R.navigation.ta_flights, intent.getIntExtra("graph_id", 0))
        val sdkActivity = Robolectric.buildActivity(TravelSdkActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val host = sdkActivity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is TicketsFragment)
    }
}
