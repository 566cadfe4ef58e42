/*
 * Lists the region settings entries (language, country and currency), each with an id and a title
 * string resource.
 */
package com.welvono.sdk.feature.info.utils

import androidx.annotation.StringRes
import com.welvono.sdk.R as AppResources

internal enum class RegionSettings(
    val id: Int,
    @StringRes val title: Int
) {
    /**
     * Ids follow declaration order, from 0 to 2.
     */
    APP_LANGUAGE(0, AppResources.string.ta_region_settings_item_app_language),
    COUNTRY(1, AppResources.string.ta_region_settings_item_country),
    CURRENCY(2, AppResources.string.ta_region_settings_item_currency),
}
