package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName
import com.welvono.sdk.internal.domain.flights.BaggageDTO

/**
 * Baggage entries use BaggageDTO while return and change rules use TariffInfoResponseBody; all
 * may be absent.
 */
internal data class MinimumFareResponseBody(
    @SerializedName("baggage")
    val baggage: BaggageDTO?,
    @SerializedName("handbags")
    val handbags: BaggageDTO?,
    @SerializedName("return_before_flight")
    val returnBeforeFlight: TariffInfoResponseBody?,
    @SerializedName("return_after_flight")
    val returnAfterFlight: TariffInfoResponseBody?,
    @SerializedName("change_before_flight")
    val changeBeforeFlight: TariffInfoResponseBody?,
    @SerializedName("change_after_flight")
    val changeAfterFlight: TariffInfoResponseBody?
)
