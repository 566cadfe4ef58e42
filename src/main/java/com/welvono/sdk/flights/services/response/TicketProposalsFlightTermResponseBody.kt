package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName
import com.welvono.sdk.internal.domain.flights.AdditionalTariffInfoDTO
import com.welvono.sdk.internal.domain.flights.BaggageDTO

/**
 * Every field is nullable, so callers must handle missing fare, class, seats, carrier, baggage and
 * terms. The same BaggageDTO type serves both baggage and handbags.
 */
internal data class TicketProposalsFlightTermResponseBody(
    @SerializedName("fare_code") val fareCode: String?,
    @SerializedName("trip_class") val tripClass: String?,
    @SerializedName("seats_available") val seatsAvailable: Int?,
    @SerializedName("marketing_carrier_designator") val marketingCarrierDesignator: MarketingCarrierDesignatorResponseBody?,
    @SerializedName("baggage") val baggage: BaggageDTO?,
    @SerializedName("handbags") val handbags: BaggageDTO?,
    @SerializedName("additional_tariff_info") val additionalTariffInfo: AdditionalTariffInfoDTO?,
    @SerializedName("is_charter") val isCharter: Boolean?,
    @SerializedName("merged_terms_info") val mergedTermsInfo: MergedTermsInfoResponseBody?,
)
