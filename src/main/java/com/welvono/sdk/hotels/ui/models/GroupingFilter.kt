/*
 * Ties each grouping option to the radio button id that selects it and maps a checked id back to
 * its option, with PRICES as the default.
 */
package com.welvono.sdk.hotels.ui.models

import androidx.annotation.IdRes
import androidx.annotation.Keep
import com.welvono.sdk.R as AppResources

/**
 * Grouping options available for hotel room filters.
 */
@Keep
internal enum class GroupingFilter(
    @IdRes val radioButtonId: Int
) {
    ROOMS(radioButtonId = AppResources.id.firstGroupingRadio),
    AGENTS(radioButtonId = AppResources.id.secondGroupingRadio),
    PRICES(radioButtonId = AppResources.id.defaultGroupingRadio);

    companion object {
        private val default = GroupingFilter.PRICES

        fun getDefault() = default

        /**
         * Any id that matches none of the three buttons yields PRICES instead of throwing.
         */
        fun fromRadioButtonId(@IdRes id: Int): GroupingFilter = when (id) {
            ROOMS.radioButtonId -> ROOMS
            AGENTS.radioButtonId -> AGENTS
            PRICES.radioButtonId -> PRICES
            else -> getDefault()
        }
    }
}
