/*
 * Hosts the app's tabs. Each AppTabs entry becomes a bottom bar item whose id is the tab's idRes,
 * and choosing an item swaps a new NavHostFragment for that tab's graph into the container. SDK
 * screens reach the activity through TabSelector to go back to the first tab, and through
 * BottomBarVisibilityHandler to read the bar's height or hide the bar.
 */
package com.welvono

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welvono.sdk.config.AppTabs
import com.welvono.sdk.internal.ui.utils.BottomBarVisibilityHandler
import com.welvono.sdk.internal.ui.utils.TabSelector

/**
 * The launcher: a bottom bar of [AppTabs], each tab showing its navigation graph in navHostContainer.
 */
class MainActivity : AppCompatActivity(R_2.layout.activity_main), TabSelector, BottomBarVisibilityHandler {

    private val tabs: List<AppTabs> by lazy {
        listOf(
            AppTabs.Flights,
            AppTabs.Hotels,
            AppTabs.Info,
            AppTabs.Other(
                idRes = R_2.id.other1,
                title = R_2.string.title_other1,
                icon = R_2.drawable.ta_ic_other_1,
                url = R_2.string.url_other1,
            ),
            AppTabs.Other(
                idRes = R.id.other2,
                graphId = com.welvono.sdk.R.navigation.ta_other2,
                title = R_2.string.title_other2,
                icon = R_2.drawable.ta_ic_other_2,
                url = R_2.string.url_other2,
            ),
        )
    }

    private val bottomBar: BottomNavigationView get() = requireViewById<BottomNavigationView>(R_2.id.bottomBar)
    private val bottomBarDivider: View get() = requireViewById<View>(R_2.id.bottomBarDivider)

    override val bottomBarHeight: Int get() = bottomBar.height + bottomBarDivider.height
    override val bottomNavViewHeight: Int get() = bottomBar.height

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabs.forEach { tab ->
            bottomBar.menu.add(Menu.NONE, tab.idRes, Menu.NONE, tab.title).setIcon(tab.icon)
        }
        // The item id is matched back to a tab by idRes, so the earliest tab with that id wins,
        // and an unknown id makes first throw. Returning true lets the bar mark the item as
        // selected.
        bottomBar.setOnItemSelectedListener { item ->
            showTab(tabs.first { it.idRes == item.itemId })
            true
        }
        // On a fresh start, setting the selected item fires the listener above, which shows the
        // first tab. After recreation, the fragment manager restores the container instead.
        if (savedInstanceState == null) selectFirstTab()
    }

    private fun showTab(tab: AppTabs) {
        // A new host on every switch means a tab's graph starts again from its start destination.
        // commitNow finishes the swap before returning, and the primary navigation flag lets the
        // host handle back presses.
        val host = NavHostFragment.create(tab.graphId)
        supportFragmentManager.beginTransaction()
            .replace(R_2.id.navHostContainer, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
    }

    override fun selectFirstTab() {
        bottomBar.selectedItemId = tabs.first().idRes
    }

    override fun toggleBottomBar(isVisible: Boolean) {
        bottomBar.isVisible = isVisible
        bottomBarDivider.isVisible = isVisible
    }
}
