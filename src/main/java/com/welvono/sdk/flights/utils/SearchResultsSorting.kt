/*
 * Defines the sort orders offered for flight search results, each pairing a display label resource
 * with a lowercase string id.
 */
package com.welvono.sdk.flights.utils

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.welvono.sdk.R as AppResources
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
public enum class SearchResultsSorting(
    @StringRes val sortName: Int,
    val sortId: String,
) : Parcelable {

    BEST(sortName = AppResources.string.ta_sorting_filters_recommend, sortId = "best"),

    CHEAPEST(sortName = AppResources.string.ta_sorting_filters_price, sortId = "cheapest"),

    DEPARTURE_TIME(sortName = AppResources.string.ta_sorting_filters_depart, sortId = "departure_time"),

    ARRIVAL_TIME(sortName = AppResources.string.ta_sorting_filters_return, sortId = "arrival_time"),

    TRANSFER_DURATION(sortName = AppResources.string.ta_sorting_filters_transfer_time, sortId = "transfer_duration"),

    TRIP_DURATION(sortName = AppResources.string.ta_sorting_filters_flight_time, sortId = "trip_duration"),

    POPULARITY(sortName = AppResources.string.ta_sorting_filters_popularity, sortId = "popularity");
}
