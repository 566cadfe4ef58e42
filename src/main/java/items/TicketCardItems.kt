package items

import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.utils.BigInfoTypes
import com.welvono.sdk.flights.ui.utils.SmallInfoTypes
import com.welvono.sdk.internal.domain.flights.Agent
import com.welvono.sdk.internal.domain.flights.StraightFlightTimes
import com.welvono.sdk.internal.ui.base.Item

/** The card is being built. */
internal class LoadingItem : Item {
    override val viewType = R.layout.ta_item_loading
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is LoadingItem
    /**
     * Not a data class, so all loading items are equal.
     */
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem is LoadingItem
}

/** The card's head: the offer chosen, its price and seller. */
internal data class TicketCardHeaderItem(
    val price: String,
    val proposalId: String,
    val agent: Agent,
    val isSelected: Boolean,
    val isCheapest: Boolean,
    val withBaggage: Boolean,
) : Item {
    override val viewType = R.layout.ta_item_ticket_card_header
    /**
     * Any two headers count as the same row, so choosing another offer redraws the head in place.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is TicketCardHeaderItem
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** A block of the card: a title and its lines (a direction's flights and transfers, baggage, sellers). */
internal data class TicketCardItem(
    val title: String,
    val lines: List<String>,
    val isHighlighted: Boolean = false,
) : Item {
    override val viewType = R.layout.ta_item_ticket_card
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is TicketCardItem && newItem.title == title
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** Space between the card's blocks. */
internal class TicketCardSpaceItem : Item {
    /**
     * Reuses the footer layout as the gap.
     */
    override val viewType = R.layout.ta_item_footer
    /**
     * Never the same as another item, so each update removes and reinserts every spacer.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = false
    override fun <T : Item> areContentsTheSame(newItem: T) = false
}

/** A note on the ticket's transfers that opens its info sheet: a long one ([big]) or a short one ([small]). */
internal data class TicketCardInfoItem(
    val big: BigInfoTypes? = null,
    val small: SmallInfoTypes? = null,
) : Item {
    override val viewType = R.layout.ta_item_ticket_card_info
    /**
     * Identity is the whole value, so switching between big and small makes a new row.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem == this
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}

/** The times of the ticket's other direct flights, each with its price against this one's; one is chosen. */
internal data class TicketCardScheduleItem(val times: List<StraightFlightTimes>) : Item {
    override val viewType = R.layout.ta_item_ticket_card_schedule
    /**
     * Any two schedules count as the same row; a new choice of time redraws it in place.
     */
    override fun <T : Item> areItemsTheSame(newItem: T) = newItem is TicketCardScheduleItem
    override fun <T : Item> areContentsTheSame(newItem: T) = newItem == this
}
