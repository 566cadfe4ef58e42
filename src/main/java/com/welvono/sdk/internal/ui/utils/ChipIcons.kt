/*
 * Maps each named icon or image to a drawable resource id. The id can be read four ways: iconRes,
 * resId, get(), or getIcon() through the nested Icon holder, and all of them give the same number.
 * Several constants share one drawable, so an id does not identify a constant.
 */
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
    /**
     * plus and IncreaseIcon share one drawable, as do minus and DecreaseIcon, so a lookup from id
     * to constant would be ambiguous.
     */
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
    /**
     * Checked and Unchecked use the filled star and the outlined star drawables.
     */
    Checked(R.drawable.ta_ic_star),
    Unchecked(R.drawable.ta_ic_star_outline),
    Search(R.drawable.ta_ic_search),
    ChevronEnd(R.drawable.ta_ic_chevron_end),
    Close(R.drawable.ta_ic_close),
    MapPin(R.drawable.ta_ic_map_pin),
    /**
     * From here on, every constant has its own ta_ic_amenity_ drawable.
     */
    RestaurantCafe(R.drawable.ta_ic_amenity_restaurant_cafe),
    SwimmingPool(R.drawable.ta_ic_amenity_swimming_pool),
    Parking(R.drawable.ta_ic_amenity_parking),
    Spa(R.drawable.ta_ic_amenity_spa),
    Gym(R.drawable.ta_ic_amenity_gym),
    Bar(R.drawable.ta_ic_amenity_bar),
    PetsAllowed(R.drawable.ta_ic_amenity_pets_allowed),
    WifiInPublicAreas(R.drawable.ta_ic_amenity_wifi_in_public_areas),
    BusinessCentre(R.drawable.ta_ic_amenity_business_centre),
    PrivateBeach(R.drawable.ta_ic_amenity_private_beach),
    MiniBar(R.drawable.ta_ic_amenity_mini_bar),
    AirConditioning(R.drawable.ta_ic_amenity_air_conditioning),
    Hairdryer(R.drawable.ta_ic_amenity_hairdryer),
    SafeBox(R.drawable.ta_ic_amenity_safe_box),
    ConnectingRooms(R.drawable.ta_ic_amenity_connecting_rooms),
    CoffeeTea(R.drawable.ta_ic_amenity_coffee_tea),
    Shower(R.drawable.ta_ic_amenity_shower),
    Tv(R.drawable.ta_ic_amenity_tv),
    WifiInRooms(R.drawable.ta_ic_amenity_wifi_in_rooms),
    PrivateBathroom(R.drawable.ta_ic_amenity_private_bathroom),
    SharedBathroom(R.drawable.ta_ic_amenity_shared_bathroom),
    Bathtub(R.drawable.ta_ic_amenity_bathtub),
    Bathrobes(R.drawable.ta_ic_amenity_bathrobes),
    Cleaning(R.drawable.ta_ic_amenity_cleaning),
    DailyHousekeeping(R.drawable.ta_ic_amenity_daily_housekeeping),
    LaundryService(R.drawable.ta_ic_amenity_laundry_service),
    ChildrenCareActivities(R.drawable.ta_ic_amenity_children_care_activities),
    Babysitting(R.drawable.ta_ic_amenity_babysitting),
    ConciergeService(R.drawable.ta_ic_amenity_concierge_service),
    Animation(R.drawable.ta_ic_amenity_animation),
    Deposit(R.drawable.ta_ic_amenity_deposit),
    LowMobilityGuestsWelcome(R.drawable.ta_ic_amenity_low_mobility_guests_welcome),
    FrontDesk24Hours(R.drawable.ta_ic_amenity_front_desk24_hours),
    SmokingRoom(R.drawable.ta_ic_amenity_smoking_room),
    Russian(R.drawable.ta_ic_amenity_russian),
    Arabic(R.drawable.ta_ic_amenity_arabic),
    Chinese(R.drawable.ta_ic_amenity_chinese),
    Italian(R.drawable.ta_ic_amenity_italian),
    Spanish(R.drawable.ta_ic_amenity_spanish),
    French(R.drawable.ta_ic_amenity_french),
    Deutsch(R.drawable.ta_ic_amenity_deutsch),
    English(R.drawable.ta_ic_amenity_english),
    /**
     * The semicolon after Other ends the entry list so that members can follow.
     */
    Other(R.drawable.ta_ic_amenity_other);

    /**
     * resId is a getter over iconRes, so it returns the same id as get() and getIcon().
     */
    @get:DrawableRes
    val resId: Int get() = iconRes

    /**
     * Each constant builds one Icon when the enum is initialized, holding the same id as iconRes.
     */
    val icon = Icon(iconRes)

    @DrawableRes
    fun get(): Int = iconRes

    /**
     * Goes through the Icon holder, yet the result equals iconRes.
     */
    @DrawableRes
    fun getIcon(): Int = icon.resId

    /**
     * Icon exposes its id both as the resId property and as resId(); Kotlin allows this because a
     * property and a function do not clash by name.
     */
    class Icon(@DrawableRes val resId: Int) {
        @DrawableRes
        fun resId(): Int = resId
    }
}
