/*
 * Groups fare terms by category, each as a TermsInfoResponseBody filled by Gson: seat choice at
 * registration or at purchase, return and change before or after the flight, baggage and handbags.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/**
 * Every category is nullable, so one missing from the JSON stays null instead of failing.
 */
data class MergedTermsInfoResponseBody(
    @SerializedName("seat_at_registration")
    val seatAtRegistration: TermsInfoResponseBody?,
    @SerializedName("seat_at_purchase")
    val seatAtPurchase: TermsInfoResponseBody?,
    @SerializedName("return_before_flight")
    val returnBeforeFlight: TermsInfoResponseBody?,
    @SerializedName("return_after_flight")
    val returnAfterFlight: TermsInfoResponseBody?,
    @SerializedName("change_before_flight")
    val changeBeforeFlight: TermsInfoResponseBody?,
    @SerializedName("change_after_flight")
    val changeAfterFlight: TermsInfoResponseBody?,
    @SerializedName("baggage")
    val baggage: TermsInfoResponseBody?,
    @SerializedName("handbags")
    val handbags: TermsInfoResponseBody?
)
