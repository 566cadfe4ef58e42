package com.welvono.sdk.internal.ui.utils

import androidx.annotation.DrawableRes
import com.welvono.sdk.R

/**
 * The SDK's icons.
 */
enum class ChipIcons(@DrawableRes private val icon: Int) {
    FlightsTabIcon(R.drawable.ta_ic_tab_flights),
    HotelsTabIcon(R.drawable.ta_ic_tab_hotels),
    InfoTabIcon(R.drawable.ta_ic_tab_info),
    OtherTabIcon(R.drawable.ta_ic_tab_other);

    @DrawableRes
    fun getIcon(): Int = icon
}
