package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2
import com.welvono.sdk.internal.domain.flights.PriceDTO as PenaltyInfo

/**
 * Only available is required; a null penalty is allowed.
 */
internal data class TariffInfoResponseBody(
    @c_2("available") val available: Boolean,
    @c_2("penalty") val penalty: PenaltyInfo?
)
