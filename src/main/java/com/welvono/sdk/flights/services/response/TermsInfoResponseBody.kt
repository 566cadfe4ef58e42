package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * The only field is nullable, so the body may carry no config flag.
 */
data class TermsInfoResponseBody(
    @c_2("is_from_config") val isFromConfig: IsFromConfigResponseBody?
)
