package com.welvono.sdk.config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.ChipIcons

/**
 * Tabs for bottom navigation.
 *
 * @param idRes [Int] res id for bottom navigation tab
 * @param graphId [Int] navigation graph id
 * @param title [Int] bottom navigation tab title
 * @param icon [Int] optional param, bottom navigation tab icon. Default icon is ta_ic_default_other
 */
sealed class AppTabs(
    val idRes: Int,
    val graphId: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int = R.drawable.ta_ic_default_other
) {
    /**
     * Built-in tabs have fixed ids, graphs, titles and icons.
     */
    object Flights : AppTabs(
        idRes = R.id.ta_flights, graphId = R.navigation.ta_flights,
        title = R.string.ta_tab_flights, icon = ChipIcons.FlightsTabIcon.getIcon()
    )

    /**
     * The Hotels tab pairs the ta_hotels graph with the hotels chip icon.
     */
    object Hotels : AppTabs(
        idRes = R.id.ta_hotels,
        graphId = R.navigation.ta_hotels,
        title = R.string.ta_tab_hotels,
        icon = ChipIcons.HotelsTabIcon.getIcon()
    )

    /**
     * The Info tab uses the ta_info graph and its own chip icon.
     */
    object Info : AppTabs(
        idRes = R.id.ta_info,
        graphId = R.navigation.ta_info,
        title = R.string.ta_tab_info,
        icon = ChipIcons.InfoTabIcon.getIcon()
    )

    /**
     * @param idRes [Int] res id for bottom navigation tab
     * @param graphId Optional param, [Int] navigation graph id. By default, graph ta_other1 is used
     * @param title Optional param, [Int] bottom navigation tab title
     * @param icon Optional param, [Int] bottom navigation tab icon
     * @param url [Int] string res id of the tab url
     */
    class Other(
        idRes: Int,
        graphId: Int = R.navigation.ta_other1,
        @StringRes title: Int = R.string.ta_tab_other,
        @DrawableRes icon: Int = ChipIcons.OtherTabIcon.getIcon(),
        @StringRes val url: Int
    ) :
        AppTabs(idRes = idRes, graphId = graphId, title = title, icon = icon)
}
