package com.welvono.sdk.internal.analytics

/**
 * An analytics event: its name and parameters.
 */
abstract class AnalyticsEvent(
    val name: String,
    val params: Map<String, Any?>? = null,
) {

    /** The hotel filters sheet was opened. */
    object FiltersShown : AnalyticsEvent("hotel_filters_shown")

    /** A hotel was chosen in the hotel filters. */
    class HotelChosen(hotelName: String) : AnalyticsEvent("hotel_filters_hotel_chosen", mapOf("hotel_name" to hotelName))

    /** The hotel filters were applied, with their values. */
    class FiltersApplied(
        priceRangeFilterMin: Int,
        priceRangeFilterMax: Int,
        priceCurrency: String,
        ratingFilter: Float,
        distanceToCenterFilter: Int,
        paymentOptionFilters: List<String>,
        housingTypeFilters: List<String>,
        hideCommonRoomsFilter: Boolean,
        hideNoAvailableFilter: Boolean,
        starsFilter: List<Int>,
        badgesFilter: List<String>,
        amenitiesSlugFilter: List<String>,
        servicesSlugFilter: List<String>,
        reviewsCountRange: List<Int>,
    ) : AnalyticsEvent(
        "hotel_filters_applied",
        mapOf(
            "price_min" to priceRangeFilterMin, "price_max" to priceRangeFilterMax, "currency" to priceCurrency,
            "rating" to ratingFilter, "distance_to_center" to distanceToCenterFilter,
            "payment_options" to paymentOptionFilters, "housing_types" to housingTypeFilters,
            "hide_common_rooms" to hideCommonRoomsFilter, "hide_no_available" to hideNoAvailableFilter,
            "stars" to starsFilter, "badges" to badgesFilter, "amenities" to amenitiesSlugFilter,
            "services" to servicesSlugFilter, "reviews_count_range" to reviewsCountRange,
        ),
    )
}
