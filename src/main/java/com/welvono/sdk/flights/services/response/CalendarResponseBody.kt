/*
 * Gson shapes for a route's price calendar. The wrapper holds the calendar under "calendar". The
 * calendar has a required list of day prices and optional lists that reuse the same day-price
 * type. A missing optional key comes out as null, not as an empty list.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/** One day's price in the price calendar; the date as "yyyy-MM-dd'T'HH:mm:ss". */
internal data class CalendarPriceResponseBody(
    @SerializedName("date") val date: String,
    @SerializedName("price") val price: Double,
    @SerializedName("currency") val currency: String,
)

/** The price calendar of a route: its prices and the lists that pick some of them out. */
internal data class CalendarResponseBody(
    @SerializedName("prices") val prices: List<CalendarPriceResponseBody>,
    @SerializedName("lowest") val lowest: List<CalendarPriceResponseBody>?,
    @SerializedName("outbound") val outbound: List<CalendarPriceResponseBody>?,
    @SerializedName("inbound") val inbound: List<CalendarPriceResponseBody>?,
    @SerializedName("cheapest") val cheapest: List<CalendarPriceResponseBody>?,
    @SerializedName("fastest") val fastest: List<CalendarPriceResponseBody>?,
    @SerializedName("nearby") val nearby: List<CalendarPriceResponseBody>?,
    @SerializedName("flexible") val flexible: List<CalendarPriceResponseBody>?,
    @SerializedName("weekly") val weekly: List<CalendarPriceResponseBody>?,
    @SerializedName("monthly") val monthly: List<CalendarPriceResponseBody>?,
    @SerializedName("alternative") val alternative: List<CalendarPriceResponseBody>?,
    @SerializedName("extra") val extra: List<CalendarPriceResponseBody>?,
)

/**
 * The top-level body of FlightsService.calendarPrices. It must be unwrapped to reach the day
 * prices.
 */
internal data class CalendarPricesResponseWrapper(
    @SerializedName("calendar") val calendar: CalendarResponseBody,
)
