/*
 * Turns one ticket into the ordered item list of its card. The order in the list is the order on
 * screen. build picks one offer, then adds these items in turn: a header, an optional
 * direct-flight schedule, one itinerary card per segment with transfer lines between the legs,
 * transfer warnings pooled over the whole ticket, the baggage of the chosen offer, and all sellers
 * with their prices. Strings come from resources through the Context. The class keeps no state
 * between calls.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.flights.ui.utils.TicketTransferData
import com.welvono.sdk.flights.ui.utils.resolveDefault
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.Agent
import com.welvono.sdk.internal.domain.flights.AgentsDTO
import com.welvono.sdk.internal.domain.flights.AirlineDTO
import com.welvono.sdk.internal.domain.flights.PlacesDTO
import com.welvono.sdk.internal.domain.flights.SearchResultsFlightLegsDTO
import com.welvono.sdk.internal.domain.flights.TicketProposalsDTO
import com.welvono.sdk.internal.domain.flights.StraightFlightTimes
import com.welvono.sdk.internal.domain.flights.TicketScheduleDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketsDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.utils.PriceFormatter
import com.welvono.sdk.flights.utils.isoClock
import com.welvono.sdk.flights.ui.utils.BigInfoTypes
import com.welvono.sdk.flights.ui.utils.SmallInfoTypes
import items.TicketCardHeaderItem
import items.TicketCardInfoItem
import items.TicketCardItem
import items.TicketCardScheduleItem
import java.time.LocalDateTime
import items.TicketCardSpaceItem

/**
 * The ticket's card: its cheapest offer (with checked baggage when asked), each direction's
 * flights and transfers, the baggage of that offer, and the sellers with their prices.
 */
internal class TicketCardBuilder(private val context: Context) {

    /**
     * Preconditions: the ticket needs at least one proposal, or first() throws. Every index in a
     * segment's flights must be valid in flightLegs. Every airport and airline used needs a
     * non-empty name map.
     */
    fun build(
        ticket: TicketsDTO,
        schedule: TicketScheduleResponseDTO?,
        agents: Map<String, AgentsDTO>,
        withBaggage: Boolean,
        flightLegs: List<SearchResultsFlightLegsDTO>,
        places: PlacesDTO,
        airlines: Map<String, AirlineDTO>,
        sharing: Boolean,
        ticketsInfo: TicketsInfo?,
    ): List<Item> {
        // Sorts ascending by price, so the first offer is the cheapest. sortedBy is stable, so
        // offers with equal prices keep their order.
        val offers = ticket.proposals.sortedBy { it.price.value }
        // With withBaggage false, the predicate is true for every offer, so the cheapest wins.
        // With it true, the cheapest offer with baggage wins, or the cheapest overall if none has
        // baggage. Example: offers at 100 without baggage and 120 with baggage give the 120 offer
        // when baggage is asked for, and the 100 offer otherwise.
        val chosen = offers.firstOrNull { !withBaggage || it.hasBaggage() } ?: offers.first()
        // Agents are keyed by the agent id as a string. An unknown agent gives an empty name.
        val agentName = { proposal: TicketProposalsDTO -> agents[proposal.agentId.toString()]?.gateName.orEmpty() }
        // Takes the first entry of each name map, whichever the map iterates first.
        val airportNames = places.airports.mapValues { it.value.name.values.first() }
        val airlineNames = airlines.mapValues { it.value.name.values.first() }
        return buildList {
            // isSelected and isCheapest are both true only when the chosen offer is the cheapest
            // one. For example, both are false when a baggage request forced a dearer offer.
            add(TicketCardHeaderItem(
                price = PriceFormatter.format(chosen.price.value, chosen.price.currencyCode),
                proposalId = chosen.id,
                agent = Agent(chosen.agentId, agentName(chosen)),
                isSelected = chosen == offers.first(),
                isCheapest = chosen == offers.first(),
                withBaggage = withBaggage,
            ))
            // The schedule item appears only when every step of the path is present. Departures
            // come first as outbound times, then returns marked as return times. Missing returns
            // leave only the departures.
            schedule?.data?.search?.ticket?.directFlightsSchedule?.let { direct ->
                val times = direct.departures.map { it.toTime(false, ticketsInfo) } + direct.returns.orEmpty().map { it.toTime(true, ticketsInfo) }
                add(TicketCardScheduleItem(times))
            }
            // Segment 0 is the outward journey, and every later segment is titled as the way back.
            // Each segment's flights are indices into flightLegs.
            ticket.segments.forEachIndexed { index, segment ->
                val legs = segment.flights.map { flightLegs[it] }
                // Each transfer is named after the airport landed at, else the one the next flight leaves
                // from; the card shows no transfer duration.
                val transfers = legs.zipWithNext { landing, next ->
                    TicketTransferData(
                        transferDuration = "",
                        transferDestination = context.getString(
                            R.string.ta_ticket_card_transfer, airportNames.resolveDefault(landing.destination, next.origin), landing.destination,
                        ),
                    )
                }
                // Puts transfer i-1 before leg i, so the first leg has none because getOrNull(-1)
                // is null. Example: legs A→B and B→C give a leg line, the transfer at B, then a
                // leg line, so three lines in all.
                val lines = legs.flatMapIndexed { i, leg ->
                    listOfNotNull(
                        transfers.getOrNull(i - 1)?.transferDestination,
                        context.getString(
                            R.string.ta_ticket_card_leg,
                            leg.localDepartureDateTime.isoClock(), airportNames.resolveDefault(leg.origin, null), leg.origin,
                            leg.localArrivalDateTime.isoClock(), airportNames.resolveDefault(leg.destination, null), leg.destination,
                            airlineNames.resolveDefault(leg.operatingCarrierDesignator.airlineId, null),
                            leg.operatingCarrierDesignator.number,
                        ),
                    )
                }
                val title = context.getString(if (index == 0) R.string.ta_ticket_card_there else R.string.ta_ticket_card_back)
                // Only the outward card is highlighted, and never when the card is built for
                // sharing.
                add(TicketCardItem(title, lines, isHighlighted = !sharing && index == 0))
                add(TicketCardSpaceItem())
            }
            // Transfers are pooled over all segments, so each warning appears at most once per
            // ticket, however many transfers match it.
            val transfers = ticket.segments.flatMap { it.transfers }
            // takeIf turns an unmet condition into null, and listOfNotNull drops it. The warnings
            // that remain keep this fixed order: recheck baggage, airport change, short transfer,
            // visa, night transfer.
            listOfNotNull(
                TicketCardInfoItem(big = BigInfoTypes.RECHECK_BAGGAGE).takeIf { transfers.any { it.recheckBaggage } },
                TicketCardInfoItem(big = BigInfoTypes.AIRPORT_CHANGE).takeIf { transfers.any { it.tags.orEmpty().contains(AIRPORT_CHANGE_TAG) } },
                TicketCardInfoItem(big = BigInfoTypes.FAST_TRANSFER).takeIf { transfers.any { it.tags.orEmpty().contains(SHORT_TRANSFER_TAG) } },
                TicketCardInfoItem(small = SmallInfoTypes.VISA).takeIf { transfers.any { it.visaRules.required } },
                TicketCardInfoItem(small = SmallInfoTypes.NIGHT_TRANSFER).takeIf { transfers.any { it.nightTransfer } },
            ).forEach(::add)
            // The baggage line follows the chosen offer, not the request. After the fallback
            // above, it can say there is no baggage even when baggage was asked for.
            add(TicketCardItem(context.getString(R.string.ta_ticket_card_baggage), listOf(
                context.getString(if (chosen.hasBaggage()) R.string.ta_ticket_card_with_baggage else R.string.ta_ticket_card_no_baggage),
            )))
            add(TicketCardSpaceItem())
            // Lists every offer, cheapest first, as "name: price". An unknown agent shows as ":
            // price".
            add(TicketCardItem(context.getString(R.string.ta_ticket_card_sellers), offers.map { "${agentName(it)}: ${PriceFormatter.format(it.price.value, it.price.currencyCode)}" }))
        }
    }

    /** A direct flight of the schedule: its departure and its price against the ticket's. */
    private fun TicketScheduleDTO.toTime(isReturn: Boolean, ticketsInfo: TicketsInfo?) = StraightFlightTimes(
        date = LocalDateTime.parse(datetime),
        price = (if (priceDiff.value > 0) "+" else "") + PriceFormatter.format(priceDiff.value, priceDiff.currencyCode),
        priceDiff = priceDiff.value,
        currencyCode = priceDiff.currencyCode,
        selected = isCurrent,
        signature = signature,
        isAvailable = isAvailable,
        destination = (if (isReturn) ticketsInfo?.from else ticketsInfo?.to)?.iata.orEmpty(),
        isReturn = isReturn,
    )

    /**
     * True only when every flight term has a baggage count above 0, with a missing baggage
     * counting as 0. Empty flightTerms gives true, since all() holds on an empty collection.
     */
    private fun TicketProposalsDTO.hasBaggage() = flightTerms.values.all { (it.baggage?.count ?: 0) > 0 }

    /**
     * The tags are matched exactly against the strings in each transfer's tags.
     */
    private companion object {
        const val AIRPORT_CHANGE_TAG = "airport_change"
        const val SHORT_TRANSFER_TAG = "short_transfer"
    }
}
