package com.welvono.sdk.flights.services.response

import W2.c_2

/**
 * Only available is required; a null penalty is allowed.
 */
internal data class TariffInfoResponseBody(
    @c_2("available") val available: Boolean,
    @c_2("penalty") val penalty: PenaltyInfo?
)
