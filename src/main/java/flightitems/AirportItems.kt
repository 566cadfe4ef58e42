/*
 * Defines the list items of the place search and saved searches, each tied to its layout as view
 * type. The place rows are identified by airport id and a ticket by its whole TicketsInfo.
 * Contents compare by data-class equality.
 */
package flightitems

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item

/** A city or an airport found by the place search. */
internal data class AirportResultItem(
    val airport: AirportDTO,
    val withFlightIcon: Boolean = false,
    val withNearbyIcon: Boolean = false,
) : Item {
    override val viewType = R.layout.ta_item_airport_result
    /**
     * Two results for the same airport id are the same row, so a change in the icon flags only
     * rebinds that row.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is AirportResultItem && newItem.airport.id == airport.id
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** An airport listed under its city. */
internal data class AirportRowItem(val airport: AirportDTO) : Item {
    override val viewType = R.layout.ta_item_airport_row
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is AirportRowItem && newItem.airport.id == airport.id
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** A place searched before. */
internal data class RecentSearchItem(val airport: AirportDTO) : Item {
    override val viewType = R.layout.ta_item_recent_search
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is RecentSearchItem && newItem.airport.id == airport.id
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** A saved flight search; outdated ones come collapsed. */
internal data class TicketItem(val ticketsInfo: TicketsInfo, val isExpanded: Boolean = true) : Item {
    override val viewType = R.layout.ta_item_ticket_favorite
    /**
     * With ticketsInfo as the identity, any change to it makes DiffUtil treat the row as a new
     * one; only a change in isExpanded counts as a content update.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is TicketItem && newItem.ticketsInfo == ticketsInfo
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}
