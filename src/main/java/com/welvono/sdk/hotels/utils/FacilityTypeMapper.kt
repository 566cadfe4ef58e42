/*
 * Maps a facility key string to the iconRes of the matching ChipIcons entry, with ChipIcons.Other
 * as the fallback for every key not listed.
 */
package com.welvono.sdk.hotels.utils

import com.welvono.sdk.internal.ui.utils.ChipIcons

internal fun toFacilityCode(value: String): Int {
    // Matching is exact and case-sensitive, hyphens included: "spa" yields ChipIcons.Spa, while
    // "Spa", " spa" or "wifi_in_rooms" all fall to ChipIcons.Other. Language keys such as
    // "english" share this table with the amenity keys.
    val facilityType = when(value) {
        "restaurant_cafe" -> ChipIcons.RestaurantCafe
        "swimming_pool" -> ChipIcons.SwimmingPool
        "parking" -> ChipIcons.Parking
        "spa" -> ChipIcons.Spa
        "gym" -> ChipIcons.Gym
        "bar" -> ChipIcons.Bar
        "pets_allowed" -> ChipIcons.PetsAllowed
        "wi-fi_in_public_areas" -> ChipIcons.WifiInPublicAreas
        "business_centre" -> ChipIcons.BusinessCentre
        "private_beach" -> ChipIcons.PrivateBeach
        "mini_bar" -> ChipIcons.MiniBar
        "air_conditioning" -> ChipIcons.AirConditioning
        "hairdryer" -> ChipIcons.Hairdryer
        "safe_box" -> ChipIcons.SafeBox
        "connecting_rooms" -> ChipIcons.ConnectingRooms
        "coffee_tea" -> ChipIcons.CoffeeTea
        "shower" -> ChipIcons.Shower
        "tv" -> ChipIcons.Tv
        "wi-fi_in_rooms" -> ChipIcons.WifiInRooms
        "private_bathroom" -> ChipIcons.PrivateBathroom
        "shared_bathroom" -> ChipIcons.SharedBathroom
        "bathtub" -> ChipIcons.Bathtub
        "bathrobes" -> ChipIcons.Bathrobes
        "cleaning" -> ChipIcons.Cleaning
        "daily_housekeeping" -> ChipIcons.DailyHousekeeping
        "laundry_service" -> ChipIcons.LaundryService
        "children_care_activities" -> ChipIcons.ChildrenCareActivities
        "babysitting" -> ChipIcons.Babysitting
        "concierge_service" -> ChipIcons.ConciergeService
        "animation" -> ChipIcons.Animation
        "deposit" -> ChipIcons.Deposit
        "low_mobility_guests_welcome" -> ChipIcons.LowMobilityGuestsWelcome
        "24_hours_front_desk_service" -> ChipIcons.FrontDesk24Hours
        "smoking_room" -> ChipIcons.SmokingRoom
        "russian" -> ChipIcons.Russian
        "arabic" -> ChipIcons.Arabic
        "chinese" -> ChipIcons.Chinese
        "italian" -> ChipIcons.Italian
        "spanish" -> ChipIcons.Spanish
        "french" -> ChipIcons.French
        "deutsch" -> ChipIcons.Deutsch
        "english" -> ChipIcons.English
        else -> ChipIcons.Other
    }
    // Only the Int iconRes of the chosen entry is returned, so every unlisted key produces the
    // same value and the caller cannot tell them apart.
    return facilityType.iconRes
}
