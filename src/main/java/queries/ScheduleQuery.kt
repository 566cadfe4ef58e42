package queries

import org.json.JSONObject

/**
 * The tickets API query for the direct-flight schedule of a ticket of search [searchId].
 */
internal fun buildScheduleQuery(
    searchId: String,
    locale: String,
    currency: String,
    filterJson: String,
    signature: String,
    directFlightsGroupKey: String,
    hasAirport: Boolean,
): String = JSONObject()
    .put("search_id", searchId)
    .put("locale", locale)
    .put("currency", currency)
    .put("filters", JSONObject(filterJson))
    .put("ticket_signature", signature)
    .put("direct_flights_group_key", directFlightsGroupKey)
    .put("ts_withdrawal_control", hasAirport)
    .toString()
