/*
 * Lists the two favourites tabs, flights then hotels, each carrying its title string resource.
 */
package com.welvono.sdk.feature.info.utils

import androidx.annotation.StringRes
import com.welvono.sdk.R as AppResources

internal enum class FavoritesTabs(@StringRes val title: Int) {
    FLIGHTS(AppResources.string.ta_flights_tab),
    HOTELS(AppResources.string.ta_hotels_tab)
}
