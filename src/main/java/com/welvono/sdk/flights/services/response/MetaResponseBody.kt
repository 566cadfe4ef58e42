/*
 * Gson body holding ticket counts (filtered, total and direct), where each count stays null when
 * its key is absent.
 */
package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

data class MetaResponseBody(
    @SerializedName("filtered_tickets_count")
    val filteredTicketsCount: Int?,
    @SerializedName("total_tickets_count")
    val totalTicketsCount: Int?,
    @SerializedName("direct_tickets_count")
    val directTicketsCount: Int?
)
