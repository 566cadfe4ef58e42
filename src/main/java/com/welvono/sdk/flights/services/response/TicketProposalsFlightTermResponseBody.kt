package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2
import com.welvono.sdk.internal.domain.flights.AdditionalTariffInfoDTO as AdditionalTariffInfo
import com.welvono.sdk.internal.domain.flights.BaggageDTO as BaggageBody

/**
 * Every field is nullable, so callers must handle missing fare, class, seats, carrier, baggage and
 * terms. The same BaggageBody type serves both baggage and handbags.
 */
internal data class TicketProposalsFlightTermResponseBody(
    @c_2("fare_code") val fareCode: String?,
    @c_2("trip_class") val tripClass: String?,
    @c_2("seats_available") val seatsAvailable: Int?,
    @c_2("marketing_carrier_designator") val marketingCarrierDesignator: MarketingCarrierDesignatorResponseBody?,
    @c_2("baggage") val baggage: BaggageBody?,
    @c_2("handbags") val handbags: BaggageBody?,
    @c_2("additional_tariff_info") val additionalTariffInfo: AdditionalTariffInfo?,
    @c_2("is_charter") val isCharter: Boolean?,
    @c_2("merged_terms_info") val mergedTermsInfo: MergedTermsInfoResponseBody?,
)
