package com.welvono.sdk.internal.ui.utils

import androidx.annotation.DrawableRes
import com.welvono.sdk.R

/**
 * The SDK's icons.
 */
enum class ChipIcons(@DrawableRes val iconRes: Int) {
    FlightsTabIcon(R.drawable.ta_ic_tab_flights),
    HotelsTabIcon(R.drawable.ta_ic_tab_hotels),
    InfoTabIcon(R.drawable.ta_ic_tab_info),
    OtherTabIcon(R.drawable.ta_ic_tab_other),
    plus(R.drawable.ta_ic_plus),
    minus(R.drawable.ta_ic_minus),
    IncreaseIcon(R.drawable.ta_ic_plus),
    DecreaseIcon(R.drawable.ta_ic_minus),
    BULLET(R.drawable.ta_ic_bullet),
    RecheckBaggageImages(R.drawable.ta_img_recheck_baggage),
    FastTransferImages(R.drawable.ta_img_fast_transfer),
    AirportChangeImages(R.drawable.ta_img_airport_change),
    VisaImages(R.drawable.ta_img_visa),
    NightTransferImages(R.drawable.ta_img_night_transfer),
    Checked(R.drawable.ta_ic_star),
    Unchecked(R.drawable.ta_ic_star_outline),
    Search(R.drawable.ta_ic_search),
    ChevronEnd(R.drawable.ta_ic_chevron_end),
    Close(R.drawable.ta_ic_close),
    MapPin(R.drawable.ta_ic_map_pin);

    @get:DrawableRes
    val resId: Int get() = iconRes

    val icon = Icon(iconRes)

    @DrawableRes
    fun get(): Int = iconRes

    @DrawableRes
    fun getIcon(): Int = icon.resId

    class Icon(@DrawableRes val resId: Int) {
        @DrawableRes
        fun resId(): Int = resId
    }
}
