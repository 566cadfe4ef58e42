/*
 * Flight search endpoints of the travel API stand-in (see TravelApiStub): starting a search on
 * api.flight-search.example and polling its results on results.flight-search.example. Tickets are
 * built from the routes, airlines, agents and fares of travel-data.json; searches live in memory.
 * Response keys are the property names of the SDK's DTOs (SearchAffiliateResponseDTO,
 * SearchResultsResponseDTO and the classes they contain), which Gson reads directly.
 */
package com.welvono.stub

import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor
import kotlin.math.roundToLong

/** Handlers of the flight search endpoints over the loaded [data]; one instance per server start. */
internal class FlightSearchRoutes(private val data: TravelData) {

    private val gson = Gson()
    /**
     * Polls of one search may come in on several server threads, so results changes a Search's
     * stamps only while holding that Search's lock.
     */
    private val searches = ConcurrentHashMap<String, Search>()

    /**
     * `POST /v1/flight_search` with a SearchAffiliateRequestDTO body: checks the partner's signature
     * (403 when wrong or the partner is unknown), remembers the search and answers
     * `{resultsUrl, searchId, places, resultsTtlMs}`.
     */
    fun startSearch(request: RecordedRequest): MockResponse = handleErrors {
        val body = gson.fromJson(request.body.readUtf8(), StartRequest::class.java)
        // The part of the marker before the first '.' names the partner whose token signs the
        // request.
        val token = data.partners[body.marker.substringBefore('.')]
            ?: return TravelApiStub.error(403, "Unknown partner in marker ${body.marker}")
        // md5 gives lowercase hex, so a signature sent in uppercase still matches.
        if (!signatureOf(token, body).equals(body.signature, ignoreCase = true)) {
            return TravelApiStub.error(403, "Invalid signature")
        }
        val params = body.searchParams
        // Rates are looked up by the lowercased currency code.
        val rate = data.rates[body.currencyCode.lowercase()]
            ?: return TravelApiStub.error(400, "Unknown currency ${body.currencyCode}")
        val tripClass = TRIP_CLASSES[params.tripClass]
            ?: return TravelApiStub.error(400, "Unknown trip class ${params.tripClass}")
        // map and handleErrors are inline, so a return inside the lambda answers startSearch
        // directly.
        val directions = params.directions.map {
            val origin = data.cityOf(it.origin) ?: return TravelApiStub.error(400, "Unknown place ${it.origin}")
            val destination = data.cityOf(it.destination) ?: return TravelApiStub.error(400, "Unknown place ${it.destination}")
            Direction(
                origin = origin,
                destination = destination,
                originAirports = if (it.isOriginAirport) listOf(it.origin) else origin.airportCodes,
                destinationAirports = if (it.isDestinationAirport) listOf(it.destination) else destination.airportCodes,
                date = LocalDate.parse(it.date),
            )
        }
        // Checked after the places, so an unknown place is reported before a wrong direction
        // count; zero or three directions give 400.
        if (directions.size !in 1..2) return TravelApiStub.error(400, "A search has one or two directions")
        // The first language in the body's order becomes the search's language, "en" when none is
        // given.
        val search = Search(
            id = UUID.randomUUID().toString(), directions = directions, passengers = params.passengers,
            tripClass = tripClass, currency = body.currencyCode, rate = rate,
            language = body.languages.keys.firstOrNull()?.lowercase() ?: "en",
            citizenship = body.citizenship.uppercase(), badges = body.clientFeatures.badges,
        )
        // The tickets are set before the search is stored, so a poll never finds the search
        // without them.
        search.tickets = buildTickets(search)
        searches[search.id] = search
        val cities = directions.flatMap { listOf(it.origin, it.destination) }
        TravelApiStub.json(
            200,
            mapOf(
                "resultsUrl" to RESULTS_HOST, "searchId" to search.id,
                "places" to placesJson(cities, search.language), "resultsTtlMs" to RESULTS_TTL_MS,
            ),
        )
    }

    /**
     * `POST /search/wl/results?search_id=&order=&single=&cabin_class=&ts_withdrawal_control=` with a
     * SearchResultsRequestDTO body. The first poll (lastUpdateTimestamp 0) gets the offers of the first
     * half of the agents and isOver false; a later one gets all offers and isOver true; a poll repeating
     * the final timestamp gets 304, unless it names required tickets (the ticket card asking for another
     * ticket). An unknown search_id gives 404.
     */
    fun results(request: RecordedRequest): MockResponse = handleErrors {
        val url = request.requestUrl!!
        val search = searches[url.queryParameter("search_id")]
            ?: return TravelApiStub.error(404, "Unknown search ${url.queryParameter("search_id")}")
        val body = gson.fromJson(request.body.readUtf8(), ResultsRequest::class.java)
        // An order that is missing or not in ORDERS falls back to "best"; only the exact value
        // "true" turns single on.
        val order = url.queryParameter("order")?.takeIf { it in ORDERS } ?: ORDERS.first()
        val single = url.queryParameter("single") == "true"
        // The stamps are read and set under one lock, so two first polls get the same partial
        // stamp.
        val (isOver, stamp) = synchronized(search) {
            when {
                // A search without tickets skips the partial answer and is over on its first poll.
                body.lastUpdateTimestamp == 0L && search.finalStamp == 0L && search.tickets.isNotEmpty() -> {
                    if (search.partialStamp == 0L) search.partialStamp = System.currentTimeMillis()
                    false to search.partialStamp
                }
                // Only the final stamp gives 304; repeating the partial stamp falls through to the
                // final answer.
                search.finalStamp != 0L && body.lastUpdateTimestamp == search.finalStamp && body.requiredTickets.isNullOrEmpty() ->
                    return MockResponse().setResponseCode(304)
                else -> {
                    // Kept above the partial stamp even within one millisecond: partial 1000 with
                    // the clock at 1000 gives final 1001.
                    if (search.finalStamp == 0L) search.finalStamp = maxOf(System.currentTimeMillis(), search.partialStamp + 1)
                    true to search.finalStamp
                }
            }
        }
        // Rounds up: 5 agents give the first 3, and a single agent counts, so the partial answer
        // then holds every offer.
        val firstAgents = data.agents.take((data.agents.size + 1) / 2).toSet()
        // A ticket with no offer from those agents is left out of the partial answer.
        val known = if (isOver) search.tickets else search.tickets.mapNotNull { t ->
            t.copy(offers = t.offers.filter { it.agent in firstAgents }).takeIf { it.offers.isNotEmpty() }
        }
        val filters = body.filters ?: Filters()
        val required = body.requiredTickets.orEmpty().toSet()
        // Required tickets skip the filters and keep all offers, but are sorted with the rest.
        val shown = known.mapNotNull { if (it.signature in required) it else filtered(it, filters, search, single) }
            .sortedWith(comparator(order, search, single))
        TravelApiStub.json(200, resultsJson(search, known, shown, isOver, stamp, order, single))
    }

    // ---- Tickets -------------------------------------------------------------------------------

    /**
     * The search's tickets: one [Option] per direction; at most [MAX_TICKETS], taken in turns from groups of
     * the same transfer count and airlines, cheapest first, so that every kind of ticket is kept.
     */
    private fun buildTickets(search: Search): List<Ticket> {
        val perDirection = search.directions.map { options(it) }
        // Cartesian product over the directions, starting from one empty choice: 3 outbound and 4
        // return options give 12 combinations; a direction with no options gives none.
        val combinations = perDirection.fold(listOf(emptyList<Option>())) { acc, options ->
            acc.flatMap { chosen -> options.map { chosen + it } }
        }
        // Grouped by the total transfer count and the set of airline codes flown.
        val groups = combinations.map { ticket(search, it) }
            .groupBy { t -> t.options.sumOf { it.transfers.size } to t.options.flatMap { o -> o.legs.map { it.airline.iata } }.toSet() }
            .values.map { group -> group.sortedBy { it.baseUsd } }
        val rounds = groups.maxOfOrNull { it.size } ?: 0
        // The i-th cheapest of every group comes before any (i+1)-th: groups [A1, A2, A3] and [B1]
        // give A1, B1, A2, A3. No groups give no tickets.
        return (0 until rounds).flatMap { i -> groups.mapNotNull { it.getOrNull(i) } }.take(MAX_TICKETS)
    }

    /** The ways to fly one direction: direct flights and one-transfer flights through a hub city. */
    private fun options(direction: Direction): List<Option> {
        val (from, to) = direction.origin to direction.destination
        val direct = flights(from, to, direction.date, direction.originAirports, direction.destinationAirports)
        // A hub is any third city with a route from the origin and a route on to the destination.
        val hubs = data.cities.filter {
            it.code != from.code && it.code != to.code && data.route(from.code, it.code) != null && data.route(it.code, to.code) != null
        }
        val viaHubs = hubs.flatMap { hub ->
            val onward = (0L..1L).flatMap { days ->
                flights(hub, to, direction.date.plusDays(days), hub.airportCodes, direction.destinationAirports)
            }
            flights(from, hub, direction.date, direction.originAirports, hub.airportCodes).flatMap { first ->
                onward.filter { Duration.between(first.arrival, it.departure).toMinutes() in TRANSFER_MINUTES }
                    .map { Option(listOf(first, it)) }
            }
        }
        return direct.map { Option(listOf(it)) } + viaHubs
    }

    /** Each airline of the route flies at the fixed [DEPARTURES] plus its offset, airports taken in turn. */
    private fun flights(from: City, to: City, day: LocalDate, fromAirports: List<String>, toAirports: List<String>): List<Leg> {
        val route = data.route(from.code, to.code) ?: return emptyList()
        // The first aircraft in data order whose maxMinutes covers the flight; with none, the
        // route has no flights.
        val aircraft = data.aircraft.firstOrNull { it.maxMinutes >= route.minutes } ?: return emptyList()
        return route.airlines.orEmpty().flatMapIndexed { a, iata ->
            DEPARTURES.mapIndexed { t, time ->
                val origin = fromAirports[(a + t) % fromAirports.size]
                val destination = toAirports[(a + 2 * t) % toAirports.size]
                // Airline index a leaves a*35 minutes after each slot: the third airline's 7:10
                // flight leaves at 8:20. LocalTime wraps past midnight, so a large offset gives an
                // early departure on the same day.
                val departure = ZonedDateTime.of(day, time.plusMinutes(a * AIRLINE_OFFSET_MINUTES), from.zone)
                Leg(
                    route = route, airline = data.airline(iata), aircraft = aircraft,
                    number = 100 + Math.floorMod("$iata$origin$destination$t".hashCode(), 900),
                    origin = origin, destination = destination, departure = departure,
                    arrival = departure.plusMinutes(route.minutes.toLong()).withZoneSameInstant(to.zone),
                )
            }
        }
    }

    /** A ticket with its offers: 2-3 agents chosen by the ticket's signature, each at its factor. */
    private fun ticket(search: Search, options: List<Option>): Ticket {
        // Legs of a one-transfer option cost 80% of the fare and low-cost legs 85%: full-service
        // legs of 100 and 200 via a hub cost 240.
        val fares = options.sumOf { option ->
            val transferDiscount = if (option.legs.size > 1) TRANSFER_FARE_FACTOR else 1.0
            option.legs.sumOf {
                val lowcost = if (it.airline.lowcost) LOWCOST_FARE_FACTOR else 1.0
                TravelApiStub.fare(it.route, it.departure.toLocalDate()) * transferDiscount * lowcost
            }
        }
        val p = search.passengers
        // Children pay 75% and infants 10%: 2 adults, 1 child and 1 infant count as 2.85 fares.
        val travellers = p.adults + CHILD_FARE * p.children + INFANT_FARE * p.infants
        // tripClass already holds the mapped name, so "C" requests are tripled.
        val baseUsd = fares * travellers * (if (search.tripClass == "BUSINESS") BUSINESS_FACTOR else 1.0)
        // Built only from the legs, so the same flights get the same ticket id in every poll and
        // search.
        val signature = md5(options.flatMap { it.legs }.joinToString("|") { it.signature })
        // The signature picks a start index and a count of 2 or 3 agents, taken in a row and
        // wrapping; distinct drops repeats when there are fewer agents than the count.
        val first = Math.floorMod(signature.hashCode(), data.agents.size)
        val agents = List(2 + Math.floorMod(signature.hashCode() / 7, 2)) { data.agents[(first + it) % data.agents.size] }.distinct()
        // Baggage comes with the fare only when no leg is low-cost.
        val baggageIncluded = options.all { o -> o.legs.none { it.airline.lowcost } }
        val offers = agents.map { agent ->
            val surcharge = if (!baggageIncluded && agent.baggagePercent != null) 1 + agent.baggagePercent / 100.0 else 1.0
            Offer(agent, baseUsd * agent.factor * surcharge, baggageIncluded || agent.baggagePercent != null)
        }.sortedBy { it.usd }
        return Ticket(signature, options, offers, baseUsd)
    }

    // ---- Filters and order ---------------------------------------------------------------------

    /** The ticket with the offers [f] allows, or null when it fails [f] or no offer is left. */
    private fun filtered(ticket: Ticket, f: Filters, search: Search, single: Boolean): Ticket? {
        val legs = ticket.options.flatMap { it.legs }
        val transfers = ticket.options.flatMap { it.transfers }
        val alliances = f.alliances.orEmpty()
        // transfersCount applies to each direction: a round trip with 0 and 1 transfers needs both
        // counts allowed.
        val passes = ticket.options.all { it.transfers.size.allowedBy(f.transfersCount) } &&
            transfers.all { it.minutes.allowedBy(f.transfersDuration) && it.airports.all { a -> a.allowedBy(f.transfersAirports) } } &&
            (f.transfersWithoutAirportChange != true || transfers.none { it.airportChange }) &&
            (f.withoutNightTransfers != true || transfers.none { it.night }) &&
            legs.all { it.airline.iata.allowedBy(f.airlines) && (alliances.isEmpty() || it.airline.allianceId in alliances) } &&
            f.segments.orEmpty().all { (key, s) -> ticket.options.getOrNull(key.toInt())?.let { matches(it, s) } ?: true }
        if (!passes) return null
        val baggage = f.baggage.orEmpty().map { it.lowercase() }
        // Asking for both kinds of baggage, or for neither, leaves the offers unfiltered by
        // baggage.
        val withBaggage = baggage.any { it in WITH_BAGGAGE }
        val withoutBaggage = baggage.any { it in WITHOUT_BAGGAGE }
        val offers = ticket.offers.filter { o ->
            o.agent.id.allowedBy(f.agents) && (withBaggage == withoutBaggage || o.withBaggage == withBaggage) &&
                floor(shownPrice(search, o, single)).toInt().allowedBy(f.price)
        }
        // A ticket whose offers are all filtered out is dropped.
        return ticket.copy(offers = offers).takeIf { offers.isNotEmpty() }
    }

    private fun matches(option: Option, s: SegmentFilter): Boolean =
        option.legs.first().origin.allowedBy(s.airportsDeparture) &&
            option.legs.last().destination.allowedBy(s.airportsArrival) &&
            option.arrival.toLocalDate().toString().allowedBy(s.arrivalDate) &&
            (s.departureTime.isNullOrEmpty() || s.departureTime.any { it.contains(option.departure) }) &&
            (s.arrivalTime.isNullOrEmpty() || s.arrivalTime.any { it.contains(option.arrival) }) &&
            option.minutes.allowedBy(s.tripDuration)

    /**
     * A missing or empty list allows every value.
     */
    private fun <T> T.allowedBy(allowed: List<T>?) = allowed.isNullOrEmpty() || this in allowed

    /**
     * Ranges include both ends.
     */
    private fun Int.allowedBy(ranges: List<Range>?) = ranges.isNullOrEmpty() || ranges.any { this in it.min..it.max }

    /** Tickets in the order named by a SearchResultsSorting sortId; ties go to the cheaper ticket. */
    private fun comparator(order: String, search: Search, single: Boolean): Comparator<Ticket> {
        val price = { t: Ticket -> minPrice(search, t, single) }
        // results already sends unknown orders to "best"; "popularity" puts tickets with more
        // offers first.
        val first: Comparator<Ticket> = when (order) {
            "cheapest" -> compareBy(price)
            "departure_time" -> compareBy { it.options.first().departure.toInstant() }
            "arrival_time" -> compareBy { it.options.first().arrival.toInstant() }
            "transfer_duration" -> compareBy { t -> t.options.sumOf { o -> o.transfers.sumOf { it.minutes } } }
            "trip_duration" -> compareBy { t -> t.options.sumOf { it.minutes } }
            "popularity" -> compareByDescending { it.offers.size }
            // best: price weighed by the time spent travelling (a day doubles it)
            else -> compareBy { t -> price(t) * (1 + t.options.sumOf { it.minutes } / 1440.0) }
        }
        // Ties go to the cheaper ticket; equal prices keep their order, since sortedWith is
        // stable.
        return first.thenBy(price)
    }

    // ---- JSON ----------------------------------------------------------------------------------

    private fun resultsJson(
        search: Search, known: List<Ticket>, shown: List<Ticket>, isOver: Boolean, stamp: Long, order: String, single: Boolean,
    ): Map<String, Any?> {
        // Each leg is listed once, even when several shown tickets share it; tickets and flight
        // terms refer to it by this index.
        val legs = shown.flatMap { t -> t.options.flatMap { it.legs } }.distinctBy { it.signature }
        val legIndex = legs.withIndex().associate { (i, leg) -> leg.signature to i }
        // Airlines come from every known ticket, filtered out ones too, so the filter choices stay
        // when filters hide tickets.
        val airlines = known.flatMap { t -> t.options.flatMap { o -> o.legs.map { it.airline } } }.distinctBy { it.iata }
        val names = { text: String -> mapOf(search.language to mapOf("default" to text)) }
        val p = search.passengers
        val badges = badgesOf(search, shown, single)
        // The chunkId ends in 1 for the partial answer and 2 for the final one.
        return mapOf(
            "isOver" to isOver,
            "chunkId" to "${search.id}-${if (isOver) 2 else 1}",
            "lastUpdateTimestamp" to stamp,
            "tickets" to shown.mapIndexed { position, t -> ticketJson(search, t, legIndex, single, position, badges) },
            "flightLegs" to legs.map { legJson(it) },
            "airlines" to airlines.associate {
                it.iata to mapOf("iata" to it.iata, "isLowcost" to it.lowcost, "name" to names(it.name), "allianceId" to it.allianceId)
            },
            "places" to placesJson(search.directions.flatMap { listOf(it.origin, it.destination) } + hubsOf(known), search.language),
            "agents" to agentsOf(known).associate {
                it.id.toString() to mapOf("id" to it.id, "gateName" to it.name, "label" to names(it.name))
            },
            "alliances" to alliancesOf(airlines).associate { it.id.toString() to mapOf("id" to it.id, "name" to it.name) },
            "searchParams" to mapOf(
                "passengers" to mapOf("adults" to p.adults, "children" to p.children, "infants" to p.infants),
                "tripClass" to search.tripClass, "sourceKind" to "search",
            ),
            "filterBoundaries" to boundariesJson(search, known, airlines, single),
            "meta" to mapOf(
                "filteredTicketsCount" to shown.size, "totalTicketsCount" to known.size,
                "directTicketsCount" to known.count { t -> t.options.all { it.transfers.isEmpty() } },
            ),
            "order" to order,
            "directFlights" to directGroups(shown).map { (airlines, group) ->
                val cheapest = group.minBy { minPrice(search, it, single) }
                // The cheapest ticket is taken from shown, so its position is always found.
                mapOf(
                    "airlines" to airlines, "groupKey" to airlines.joinToString(","), "exceptionMessage" to null, "schedule" to null,
                    "cheapestTicket" to ticketJson(search, cheapest, legIndex, single, shown.indexOf(cheapest), badges),
                )
            },
        )
    }

    /**
     * The badges (BadgesDTO) of the answered [tickets] by signature, when the search asked for them: each
     * badge of the data file goes to the ticket that its BadgeType names (the cheapest, the cheapest with
     * baggage, the cheapest direct, the fastest).
     */
    private fun badgesOf(search: Search, tickets: List<Ticket>, single: Boolean): Map<String, List<Map<String, Any>>> {
        // Badges are sent only when the start request asked for them.
        if (!search.badges) return emptyMap()
        val price = { t: Ticket -> minPrice(search, t, single) }
        // Null for a ticket without a baggage offer; such a ticket cannot win cheapest_baggage.
        val baggagePrice = { t: Ticket -> t.offers.filter { it.withBaggage }.minOfOrNull { shownPrice(search, it, single) } }
        // Winners come from the shown tickets, so filters change them; on ties the first in answer
        // order wins.
        val winners = mapOf(
            "cheapest" to tickets.minByOrNull(price),
            "cheapest_baggage" to tickets.filter { baggagePrice(it) != null }.minByOrNull { baggagePrice(it)!! },
            "cheapest_direct" to tickets.filter { t -> t.options.all { it.transfers.isEmpty() } }.minByOrNull(price),
            "fastest" to tickets.minByOrNull { t -> t.options.sumOf { it.minutes } },
        )
        // Badges of any other type are skipped; several badges can go to one ticket, hence the
        // lists.
        return data.ticketBadges.mapNotNull { badge ->
            val ticket = winners[badge.type] ?: return@mapNotNull null
            ticket.signature to mapOf(
                "type" to badge.type.uppercase(),
                "meta" to mapOf(
                    "type" to badge.type, "name" to mapOf(search.language to badge.name),
                    "colors" to mapOf("light" to badge.light, "dark" to badge.dark),
                ),
            )
        }.groupBy({ it.first }, { it.second })
    }

    /** The direct tickets by their airlines. */
    private fun directGroups(tickets: List<Ticket>): Map<List<String>, List<Ticket>> =
        tickets.filter { t -> t.options.all { it.transfers.isEmpty() } }
            .groupBy { t -> t.options.flatMap { o -> o.legs.map { it.airline.iata } }.distinct() }

    /**
     * `POST tickets-api.<region>.flight-search.example/blet/wl/query` with `{"query": "<JSON>"}` naming the search,
     * the ticket and its direct-flights group: every direct ticket of the group, by departure, with its
     * price less the asked ticket's (each direction's departures, the return's for a round trip).
     */
    fun schedule(request: RecordedRequest): MockResponse = handleErrors {
        // The body's query field is itself JSON text, so it is parsed twice; a missing field
        // throws and gives 400.
        val query = JsonParser.parseString(JsonParser.parseString(request.body.readUtf8()).asJsonObject["query"].asString).asJsonObject
        val search = searches[query["search_id"].asString] ?: return TravelApiStub.error(404, "Unknown search ${query["search_id"]}")
        val signature = query["ticket_signature"].asString
        // Groups are rebuilt from all the search's tickets, unfiltered; the key matches the
        // groupKey sent with results.
        val group = directGroups(search.tickets).entries.firstOrNull { it.key.joinToString(",") == query["direct_flights_group_key"].asString }
            ?.value ?: return TravelApiStub.error(404, "No direct flights group ${query["direct_flights_group_key"]}")
        val current = group.firstOrNull { it.signature == signature } ?: return TravelApiStub.error(404, "Ticket $signature is not in the group")
        // Differences are over all passengers, relative to the asked ticket: 180 against 200 gives
        // -20.
        fun times(direction: Int) = group.sortedBy { it.options[direction].departure.toInstant() }.map {
            mapOf(
                "id" to it.signature, "datetime" to it.options[direction].departure.toLocalDateTime().toString(),
                "price_diff" to mapOf("diff" to money(minPrice(search, it, false) - minPrice(search, current, false)), "currency" to search.currency),
                "is_available" to true, "is_current" to (it == current),
            )
        }
        // "returns" is null for a one-way search.
        val ticket = mapOf(
            "ticket_id" to signature, "group_carriers" to current.options.flatMap { o -> o.legs.map { it.airline.iata } }.distinct(),
            "direct_flights" to mapOf("departures" to times(0), "returns" to if (search.directions.size > 1) times(1) else null),
        )
        TravelApiStub.json(200, mapOf("data" to mapOf("search" to mapOf("ticket" to ticket))))
    }

    private fun ticketJson(
        search: Search, t: Ticket, legIndex: Map<String, Int>, single: Boolean, position: Int, badges: Map<String, List<Any>>,
    ) = mapOf(
        "id" to t.signature,
        "segments" to t.options.map { o ->
            mapOf(
                "flights" to o.legs.map { legIndex.getValue(it.signature) },
                "transfers" to o.transfers.map {
                    // Baggage is rechecked when the airport or the airline changes. A transfer is
                    // short below 90 minutes, so here from 60 to 89.
                    mapOf(
                        "nightTransfer" to it.night, "recheckBaggage" to (it.airportChange || it.interline),
                        // Changing airports means entering the country: a visa unless the traveller is its citizen.
                        "visaRules" to mapOf("required" to (it.airportChange && data.cityOf(it.airports.first())?.countryCode != search.citizenship)),
                        "tags" to listOfNotNull(
                            "airport_change".takeIf { _ -> it.airportChange }, "night".takeIf { _ -> it.night },
                            "short_transfer".takeIf { _ -> it.minutes < SHORT_TRANSFER_MINUTES },
                        ),
                    )
                },
            )
        },
        "proposals" to t.offers.map { offerJson(search, t, it, legIndex, single) },
        "signature" to t.signature,
        "badges" to badges[t.signature].orEmpty(),
        "position" to position,
    )

    private fun offerJson(search: Search, t: Ticket, offer: Offer, legIndex: Map<String, Int>, single: Boolean): Map<String, Any?> {
        val total = money(offer.usd * search.rate)
        // Infants do not count: 300.00 for 2 adults, 1 child and 1 infant is 100.00 each.
        val perPerson = money(total / search.payingPassengers)
        val price = { value: Double -> mapOf("currencyCode" to search.currency, "value" to value) }
        // unifiedPrice stays in USD, unconverted and for all passengers.
        return mapOf(
            "id" to "${t.signature}-${offer.agent.id}",
            "price" to price(if (single) perPerson else total),
            "pricePerPerson" to price(perPerson),
            "agentId" to offer.agent.id,
            "flightTerms" to t.options.flatMap { it.legs }.associate { leg ->
                val baggage = offer.withBaggage || !leg.airline.lowcost
                legIndex.getValue(leg.signature).toString() to mapOf(
                    "fareCode" to "${search.tripClass.first()}${if (baggage) "STD" else "LITE"}",
                    "tripClass" to search.tripClass,
                    "seatsAvailable" to 1 + Math.floorMod(leg.signature.hashCode(), 9),
                    "marketingCarrierDesignator" to designator(leg),
                    "baggage" to if (baggage) mapOf("count" to 1, "weight" to 23) else mapOf("count" to 0),
                    "handbags" to mapOf("count" to 1, "weight" to 10),
                    "isCharter" to false,
                )
            },
            "transferTerms" to t.options.map { o -> o.transfers.map { mapOf("isVirtualInterline" to it.interline) } },
            "unifiedPrice" to mapOf("currencyCode" to "usd", "value" to money(offer.usd)),
            "fromMainAirline" to false,
        )
    }

    private fun legJson(leg: Leg) = mapOf(
        "origin" to leg.origin, "destination" to leg.destination,
        "localDepartureDateTime" to leg.departure.toLocalDateTime().format(LOCAL_TIME),
        "localArrivalDateTime" to leg.arrival.toLocalDateTime().format(LOCAL_TIME),
        "departureUnixTimestamp" to leg.departure.toEpochSecond(), "arrivalUnixTimestamp" to leg.arrival.toEpochSecond(),
        "operatingCarrierDesignator" to designator(leg),
        "equipment" to mapOf("code" to leg.aircraft.code, "type" to "airplane", "name" to leg.aircraft.name),
        "technicalStops" to emptyList<Any>(),
        "signature" to leg.signature,
    )

    private fun designator(leg: Leg) =
        mapOf("carrier" to leg.airline.iata, "airlineId" to leg.airline.iata, "number" to leg.number.toString())

    /** FilterBoundariesDTO over [tickets]: what each filter can choose from, with the cheapest price of each choice. */
    private fun boundariesJson(search: Search, tickets: List<Ticket>, airlines: List<Airline>, single: Boolean): Map<String, Any?> {
        val price = { t: Ticket -> minPrice(search, t, single) }
        val prices = tickets.map(price)
        val transfers = tickets.flatMap { t -> t.options.flatMap { it.transfers }.map { it to price(t) } }
        val offers = tickets.flatMap { it.offers }
        fun cheapest(withBaggage: Boolean) = offers.filter { it.withBaggage == withBaggage }.minOfOrNull { shownPrice(search, it, single) }
        fun range(values: List<Int>) = mapOf("min" to values.min(), "max" to values.max(), "buckets" to null, "bucketWidth" to null)
        fun times(values: List<ZonedDateTime>) = values.map { it.toLocalDateTime() }.let {
            mapOf("min" to it.min().format(LOCAL_TIME), "max" to it.max().format(LOCAL_TIME), "buckets" to null, "bucketWidth" to null)
        }
        // With no tickets there are no directions, so range and times, whose min and max throw on
        // empty lists, never run.
        val directions = if (tickets.isEmpty()) emptyList() else search.directions.indices.toList()
        return mapOf(
            "agents" to agentsOf(tickets).associate { it.id.toString() to it.name },
            "airlines" to airlines.associate { it.iata to it.name },
            "alliances" to alliancesOf(airlines).associate { it.id.toString() to it.name },
            "airports" to directions.associate { d ->
                val options = tickets.map { it.options[d] }
                d.toString() to mapOf(
                    "departure" to options.map { it.legs.first().origin }.distinct().associateWith { airportName(it) },
                    "arrival" to options.map { it.legs.last().destination }.distinct().associateWith { airportName(it) },
                )
            },
            "baggage" to mapOf("fullBaggage" to cheapest(true), "noBaggage" to cheapest(false), "largeHandbag" to null),
            "price" to prices.takeIf { it.isNotEmpty() }?.let { mapOf("min" to it.min(), "max" to it.max()) },
            "departureArrivalTime" to directions.associate { d ->
                val options = tickets.map { it.options[d] }
                // Each arrival date maps to the cheapest price arriving that day, as a string.
                d.toString() to mapOf(
                    // each arrival date (yyyy-MM-dd) with the cheapest price arriving then
                    "arrivalDate" to tickets.groupBy { it.options[d].arrival.toLocalDate().toString() }
                        .mapValues { (_, ts) -> ts.minOf(price).toString() },
                    "arrivalTime" to times(options.map { it.arrival }),
                    "departureTime" to times(options.map { it.departure }),
                    "tripDuration" to range(options.map { it.minutes }),
                )
            },
            "transfersCount" to tickets.groupBy { t -> t.options.maxOf { it.transfers.size }.toString() }
                .mapValues { (_, ts) -> ts.minOf(price) },
            "transfersDuration" to transfers.takeIf { it.isNotEmpty() }?.let { range(it.map { (tr, _) -> tr.minutes }) },
            "transfersAirports" to transfers.flatMap { (tr, p) -> tr.airports.map { it to p } }
                .groupBy({ it.first }, { it.second }).mapValues { it.value.min() },
            "hasTransfersWithAirportChange" to transfers.any { it.first.airportChange },
            "hasNightTransfers" to transfers.any { it.first.night },
        )
    }

    /** PlacesDTO of the given cities: the cities, all their airports and their countries. */
    private fun placesJson(cities: List<City>, language: String): Map<String, Any> {
        // A round trip names each city twice; distinctBy keeps the first.
        val distinct = cities.distinctBy { it.code }
        val names = { text: String -> mapOf(language to mapOf("default" to text)) }
        return mapOf(
            "airports" to distinct.flatMap { c ->
                c.airports.orEmpty().map { a ->
                    a.code to mapOf(
                        "name" to names(a.name), "code" to a.code, "cityCode" to c.code,
                        "coordinates" to mapOf("lat" to a.lat, "lng" to a.lon), "hasTransitZone" to null,
                    )
                }
            }.toMap(),
            "cities" to distinct.associate { c ->
                c.code to mapOf(
                    "code" to c.code, "name" to names(c.name), "country" to c.countryCode,
                    "timezone" to c.zone.id, "airports" to c.airportCodes,
                )
            },
            "countries" to distinct.associate { it.countryCode to mapOf("code" to it.countryCode, "name" to names(it.countryName)) },
        )
    }

    /**
     * Every leg's destination city, hubs included; codes with no city are dropped.
     */
    private fun hubsOf(tickets: List<Ticket>) =
        tickets.flatMap { t -> t.options.flatMap { o -> o.legs.mapNotNull { data.cityOf(it.destination) } } }

    private fun agentsOf(tickets: List<Ticket>) =
        tickets.flatMap { t -> t.offers.map { it.agent } }.distinctBy { it.id }.sortedBy { it.id }

    private fun alliancesOf(airlines: List<Airline>) = data.alliances.filter { a -> airlines.any { it.allianceId == a.id } }

    /**
     * Falls back to the code itself when no city lists the airport.
     */
    private fun airportName(code: String) = data.cities.flatMap { it.airports.orEmpty() }.firstOrNull { it.code == code }?.name ?: code

    // ---- Prices and helpers --------------------------------------------------------------------

    /** The price the app shows for [offer]: per person when `single=true`, else for all passengers. */
    private fun shownPrice(search: Search, offer: Offer, single: Boolean): Double {
        // Rounded to cents twice: a total of 100.00 for 3 paying passengers shows 33.33 each.
        val total = money(offer.usd * search.rate)
        return if (single) money(total / search.payingPassengers) else total
    }

    private fun minPrice(search: Search, t: Ticket, single: Boolean) = t.offers.minOf { shownPrice(search, it, single) }

    /**
     * Rounds to cents, halves up: 12.3456 becomes 12.35.
     */
    private fun money(value: Double) = (value * 100).roundToLong() / 100.0

    /** MD5 over the partner's token and the request fields, joined by ':' as SearchAffiliateRequestBuilder does. */
    private fun signatureOf(token: String, r: StartRequest): String {
        val p = r.searchParams
        // Changing the order of the fields changes every signature; booleans join as "true" or
        // "false". The timezone offset is signed as the constant 1, since the body carries none.
        val head = listOf(r.citizenship, r.clientFeatures.badges, r.currencyCode, r.host, SIGNED_TIMEZONE_OFFSET, r.marker, r.marketCode)
        val fields = listOf(token) + head +
            p.directions.flatMap { listOf(it.date, it.destination, it.isDestinationAirport, it.isOriginAirport, it.origin) } +
            listOf(p.passengers.adults, p.passengers.children, p.passengers.infants, p.tripClass)
        return md5(fields.joinToString(":"))
    }

    private fun md5(text: String) =
        BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))).toString(16).padStart(32, '0')

    /** Runs [block]; a body Gson cannot read, or one missing required fields, gives 400. */
    private inline fun handleErrors(block: () -> MockResponse): MockResponse = try {
        // Gson can leave missing fields null despite their non-null types, so they throw on first
        // use; that and bad numbers or dates, all RuntimeExceptions, give 400.
        block()
    } catch (e: RuntimeException) {
        TravelApiStub.error(400, "Malformed request body (${e.javaClass.simpleName})")
    }

    // ---- Model ---------------------------------------------------------------------------------

    private class Direction(
        val origin: City, val destination: City,
        val originAirports: List<String>, val destinationAirports: List<String>, val date: LocalDate,
    )

    /** A started search; [partialStamp]/[finalStamp] are the lastUpdateTimestamps sent so far (0 = not yet). */
    private class Search(
        val id: String, val directions: List<Direction>, val passengers: Passengers, val tripClass: String,
        val currency: String, val rate: Double, val language: String, val citizenship: String, val badges: Boolean,
    ) {
        var tickets: List<Ticket> = emptyList()
        var partialStamp = 0L
        var finalStamp = 0L
        /**
         * Infants are not counted; the minimum of 1 keeps a search with only infants from dividing
         * by zero.
         */
        val payingPassengers get() = maxOf(passengers.adults + passengers.children, 1)
    }

    private class Leg(
        val route: Route, val airline: Airline, val aircraft: Aircraft, val number: Int,
        val origin: String, val destination: String, val departure: ZonedDateTime, val arrival: ZonedDateTime,
    ) {
        /**
         * Airline, number, airports and local departure to the minute; flights of two airlines at
         * the same time differ by airline.
         */
        val signature = "${airline.iata}$number-$origin$destination-${departure.toLocalDateTime().format(SIGNATURE_TIME)}"
    }

    /** The gap between two consecutive legs in a hub city. */
    private class Transfer(from: Leg, to: Leg) {
        val minutes = Duration.between(from.arrival, to.departure).toMinutes().toInt()
        /**
         * True when the next leg leaves from another airport of the hub city.
         */
        val airportChange = from.destination != to.origin
        val airports = listOf(from.destination, to.origin).distinct()
        val interline = from.airline.iata != to.airline.iata
        /**
         * Night: arriving before 06:00 hub time, or leaving on a later day than the arrival.
         */
        val night = from.arrival.hour < NIGHT_END_HOUR || to.departure.toLocalDate() != from.arrival.toLocalDate()
    }

    /** One way to fly a direction: its legs and the transfers between them. */
    private class Option(val legs: List<Leg>) {
        /**
         * n legs give n-1 transfers; a direct option has none.
         */
        val transfers = legs.zipWithNext { a, b -> Transfer(a, b) }
        val departure: ZonedDateTime get() = legs.first().departure
        val arrival: ZonedDateTime get() = legs.last().arrival
        /**
         * Measured between instants, so zone differences do not count toward the duration.
         */
        val minutes get() = Duration.between(departure, arrival).toMinutes().toInt()
    }

    private class Offer(val agent: Agent, val usd: Double, val withBaggage: Boolean)

    /** A ticket: one [Option] per direction; [baseUsd] is the price for all passengers before agent factors. */
    private data class Ticket(val signature: String, val options: List<Option>, val offers: List<Offer>, val baseUsd: Double)

    // Request bodies as Gson reads them (names of SearchAffiliateRequestDTO and SearchResultsRequestDTO).
    private class StartRequest(
        val citizenship: String, val clientFeatures: Features, val host: String, val marker: String, val currencyCode: String,
        val languages: Map<String, Int>, val marketCode: String, val searchParams: Params, val signature: String,
    )
    private class Features(val badges: Boolean)
    private class Params(val directions: List<DirectionRequest>, val passengers: Passengers, val tripClass: String)
    private class DirectionRequest(
        val date: String, val destination: String, val origin: String, val isDestinationAirport: Boolean, val isOriginAirport: Boolean,
    )
    private class Passengers(val adults: Int, val children: Int, val infants: Int)
    private class ResultsRequest(val filters: Filters?, val lastUpdateTimestamp: Long, val requiredTickets: List<String>?)
    private class Filters(
        val transfersCount: List<Int>? = null, val transfersDuration: List<Range>? = null,
        val transfersWithoutAirportChange: Boolean? = null, val withoutNightTransfers: Boolean? = null,
        val segments: Map<String, SegmentFilter>? = null, val baggage: List<String>? = null, val price: List<Range>? = null,
        val agents: List<Int>? = null, val airlines: List<String>? = null, val alliances: List<Int>? = null,
        val transfersAirports: List<String>? = null,
    )
    private class Range(val min: Int, val max: Int)
    private class SegmentFilter(
        val airportsArrival: List<String>?, val airportsDeparture: List<String>?, val arrivalDate: List<String>?,
        val arrivalTime: List<TimeWindow>?, val departureTime: List<TimeWindow>?, val tripDuration: List<Range>?,
    )

    /** A FilterTimeDTO: local times "HH:mm" (any day) or local date-times "yyyy-MM-ddTHH:mm". */
    private class TimeWindow(val min: String, val max: String) {
        fun contains(time: ZonedDateTime): Boolean {
            val local = time.toLocalDateTime()
            // A 'T' in min selects date-times; both ends are inclusive.
            return if ('T' in min) local in LocalDateTime.parse(min)..LocalDateTime.parse(max)
            else local.toLocalTime() in LocalTime.parse(min)..LocalTime.parse(max)
        }
    }

    private companion object {
        const val RESULTS_HOST = "results.eu.travel-partner.example"
        const val RESULTS_TTL_MS = 15 * 60 * 1000L
        const val SIGNED_TIMEZONE_OFFSET = 1
        const val MAX_TICKETS = 40
        const val AIRLINE_OFFSET_MINUTES = 35L
        const val TRANSFER_FARE_FACTOR = 0.8
        const val LOWCOST_FARE_FACTOR = 0.85
        const val CHILD_FARE = 0.75
        const val INFANT_FARE = 0.1
        const val BUSINESS_FACTOR = 3.0
        const val NIGHT_END_HOUR = 6
        const val SHORT_TRANSFER_MINUTES = 90
        /**
         * Inclusive: gaps of 60 and of 240 minutes are both kept.
         */
        val TRANSFER_MINUTES = 60L..240L
        val DEPARTURES: List<LocalTime> = listOf(LocalTime.of(7, 10), LocalTime.of(12, 40), LocalTime.of(18, 25))

        /** Request trip classes (FlightType.tripClass) to the FlightType constant names sent back. */
        val TRIP_CLASSES = mapOf("Y" to "ECONOMY", "C" to "BUSINESS")

        /** SearchResultsSorting sortIds; the first is the default. */
        val ORDERS = listOf("best", "cheapest", "departure_time", "arrival_time", "transfer_duration", "trip_duration", "popularity")

        /** Baggage filter values: BaggageOptions.FULL_BAGGAGE's optionName and its plain-spoken forms. */
        val WITH_BAGGAGE = setOf("full_baggage", "with_baggage")
        val WITHOUT_BAGGAGE = setOf("no_baggage", "without_baggage")
        /**
         * No zone; seconds are always 00, since every departure and duration is in whole minutes.
         */
        val LOCAL_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val SIGNATURE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmm")
    }
}
