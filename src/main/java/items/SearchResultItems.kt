package items

import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.BadgeInfo
import com.welvono.sdk.internal.domain.flights.PriceDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsFlightLegsDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.ui.base.Item

/**
 * A found ticket: its cheapest offer, per direction the flight legs in order, and its badges.
 */
internal data class TicketInfoItem(
    val ticket: TicketsDTO,
    val price: PriceDTO,
    val agentName: String,
    val directions: List<List<SearchResultsFlightLegsDTO>>,
    val airlineNames: List<String>,
    val badges: List<BadgeInfo>,
) : Item {
    override val viewType = R.layout.ta_item_ticket_info
    /**
     * Matched by ticket id, so a new price or badge redraws the ticket's row in place.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is TicketInfoItem && newItem.ticket.id == ticket.id
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** A line of text at the end of the results. */
internal data class BottomTextItem(val text: String) : Item {
    override val viewType = R.layout.ta_item_bottom_text
    /**
     * Any two bottom texts count as the same row; new text redraws it.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is BottomTextItem
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** The search failed; the item offers to search again. */
internal data class SearchErrorItem(val error: Throwable) : Item {
    override val viewType = R.layout.ta_item_search_error
    /**
     * Any two errors count as the same row, so another failure replaces the old message in place.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is SearchErrorItem
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** An ad's place in the results; the ads stand-in fills none. */
internal class BannerAdsItem : Item {
    /**
     * Uses the footer layout, so the ad's place takes up the footer's space.
     */
    override val viewType = R.layout.ta_item_footer
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is BannerAdsItem
    /**
     * Not a data class, so contents are compared by type only.
     */
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem is BannerAdsItem
}
