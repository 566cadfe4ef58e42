package com.welvono.sdk.flights.services.response

import com.google.gson.annotations.SerializedName

/** The price difference of a scheduled flight from the ticket's price. */
internal data class PriceDiffResponseBody(
    @SerializedName("diff") val diff: Double,
    @SerializedName("currency") val currency: String,
)

/** One flight of the schedule: when it leaves, how its price differs, whether it can be had. */
internal data class TicketScheduleItemBody(
    @SerializedName("id") val id: String,
    @SerializedName("datetime") val datetime: String,
    @SerializedName("price_diff") val priceDiff: PriceDiffResponseBody,
    @SerializedName("is_available") val isAvailable: Boolean,
    @SerializedName("is_current") val isCurrent: Boolean,
)

/** The direct flights of a ticket's route there and back. */
internal data class DirectFlightsScheduleResponseBody(
    @SerializedName("departures") val departures: List<TicketScheduleItemBody>,
    @SerializedName("returns") val returns: List<TicketScheduleItemBody>?,
)

/**
 * A ticket in the schedule answer. Its direct-flight schedule and its group carriers may both be
 * absent.
 */
internal data class TicketResponseBody(
    @SerializedName("direct_flights") val directFlights: DirectFlightsScheduleResponseBody?,
    @SerializedName("ticket_id") val ticketId: String,
    @SerializedName("group_carriers") val groupCarriers: List<String>?,
)

/**
 * The search that wraps the ticket. The ticket itself is required.
 */
internal data class SearchResponseBody(
    @SerializedName("ticket") val ticket: TicketResponseBody,
)

/**
 * Root of the schedule answer. The search may be null.
 */
internal data class TicketScheduleDataBody(
    @SerializedName("search") val search: SearchResponseBody?,
)
