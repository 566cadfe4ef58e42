/*
 * States whether a tariff option is available, with a nullable penalty price.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName
import com.welvono.sdk.internal.domain.flights.PriceDTO

internal data class TariffInfoResponseBody(
    @SerializedName("available") val available: Boolean,
    @SerializedName("penalty") val penalty: PriceDTO?
)
