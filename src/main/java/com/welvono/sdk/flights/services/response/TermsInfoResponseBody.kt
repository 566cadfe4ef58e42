/*
 * Wraps the nullable is_from_config object of the terms info.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class TermsInfoResponseBody(
    @SerializedName("is_from_config") val isFromConfig: IsFromConfigResponseBody?
)
