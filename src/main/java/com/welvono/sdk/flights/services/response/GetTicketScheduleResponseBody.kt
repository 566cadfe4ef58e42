/*
 * Gson envelope for the ticket schedule response, whose payload sits under the key data.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

internal data class GetTicketScheduleResponseBody(
    @SerializedName("data")
    val data: TicketScheduleDataBody
)
