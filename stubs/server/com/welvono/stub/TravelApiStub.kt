/*
 * Stand-in for the travel API servers (autocomplete.flight-search.example,
 * geoip.flight-search.example, prices.flight-search.example, api.flight-search.example (also its
 * countries and currencies),
 * results.eu.travel-partner.example, tickets-api.eu.flight-search.example) that the SDK calls in production and that
 * cannot be reached from tests. A local MockWebServer computes every answer
 * from the request and the small data file stubs/server/travel-data.json;
 * nothing is canned. Requests arrive with their original path and query, and
 * the original host in the X-Original-Host header.
 */
package com.welvono.stub

import com.google.gson.GsonBuilder
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

/** Local HTTP server standing in for the travel API hosts; one per JVM. */
object TravelApiStub {

    /** System property that receives the stand-in's base URL. */
    const val URL_PROPERTY = "welvono.api.url"

    private const val DATA_PATH = "stubs/server/travel-data.json"
    private const val MAX_PLACES = 20

    private val loopback: InetAddress = InetAddress.getByName("127.0.0.1")
    private val gson = GsonBuilder().serializeNulls().create()

    private var server: MockWebServer? = null
    private var baseUrl: String? = null
    private lateinit var data: TravelData
    private lateinit var flightSearch: FlightSearchRoutes
    private val failuresLeft = AtomicInteger(0)

    /** Handlers keyed by "host path" (a last segment "*" takes any); add a line here for each new endpoint. */
    private val routes: Map<String, (RecordedRequest) -> MockResponse> = mapOf(
        "autocomplete.flight-search.example /places" to ::places,
        "geoip.flight-search.example /whereami" to ::whereAmI,
        "api.flight-search.example /v1/countries" to ::countries,
        "api.flight-search.example /v1/currencies" to ::currencies,
        "prices.flight-search.example /calendar" to ::calendar,
        "api.flight-search.example /v1/flight_search" to { flightSearch.startSearch(it) },
        "results.eu.travel-partner.example /search/wl/results" to { flightSearch.results(it) },
        "tickets-api.eu.flight-search.example /blet/wl/query" to { flightSearch.schedule(it) },
        "api.stays.example /locations/search" to { HotelsRoutes.search(data, it) },
        "api.stays.example /locations/nearest" to { HotelsRoutes.nearest(data, it) },
        "api.stays.example /hotels/search" to { HotelsRoutes.hotelsSearch(data, it) },
        "api.stays.example /hotels/*" to { HotelsRoutes.hotel(data, it) },
        "photo.stays.example /*" to HotelsRoutes::photo,
    )

    /**
     * Starts the server (once per JVM), loads the data file, sets [URL_PROPERTY]
     * and returns the base URL, e.g. "http://127.0.0.1:PORT/".
     */
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        data = TravelData.load(File(DATA_PATH))
        flightSearch = FlightSearchRoutes(data)
        val newServer = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = route(request)
            }
            start(loopback, 0)
        }
        val url = "http://${loopback.hostAddress}:${newServer.port}/"
        server = newServer
        baseUrl = url
        System.setProperty(URL_PROPERTY, url)
        return url
    }

    /** Shuts the server down; a later [start] brings up a fresh one. */
    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
        baseUrl = null
        System.clearProperty(URL_PROPERTY)
        failuresLeft.set(0)
    }

    /** Test hook: the next [count] requests (only those on [path] when it is given) answer 500 with the error JSON. */
    fun failNextRequests(count: Int = 1, path: String? = null) {
        failingPath = path
        failuresLeft.set(count)
    }

    @Volatile
    private var failingPath: String? = null

    /** Test hook: the next request on [path] waits until [release] (10 s at most), so a test sees what shows while it loads. */
    fun holdNextRequest(path: String) {
        gate = CountDownLatch(1)
        heldPath = path
    }

    fun release() = gate.countDown()

    @Volatile
    private var heldPath: String? = null

    @Volatile
    private var gate = CountDownLatch(0)

    private fun route(request: RecordedRequest): MockResponse {
        val host = request.getHeader("X-Original-Host")?.substringBefore(':')?.lowercase()
        val path = request.requestUrl?.encodedPath
        if ((failingPath == null || failingPath == path) && failuresLeft.getAndUpdate { maxOf(it - 1, 0) } > 0) {
            return error(500, "Injected failure")
        }
        val handler = routes["$host $path"] ?: routes["$host ${path?.substringBeforeLast('/')}/*"]
            ?: return notFound("No route for ${request.method} $host$path")
        if (path == heldPath) {
            heldPath = null
            gate.await(10, TimeUnit.SECONDS)
        }
        return handler(request)
    }

    /** `GET /places?term=TEXT&locale=LL`: cities, then airports, matching TEXT. */
    private fun places(request: RecordedRequest): MockResponse {
        val term = request.requestUrl?.queryParameter("term")?.trim()?.lowercase().orEmpty()
        val found = if (term.isEmpty()) emptyList() else data.placeRows.filter { it.matches(term) }.take(MAX_PLACES)
        return json(200, found)
    }

    /** `GET /whereami?locale=LL`: the city of the client's address, by geo-IP prefix. */
    private fun whereAmI(request: RecordedRequest): MockResponse {
        val address = clientAddress(request)
        val city = data.geoip
            .firstOrNull { address.startsWith(it.prefix) }
            ?.let { data.city(it.iata) }
            ?: return notFound("No location for address $address")
        return json(
            200,
            mapOf(
                "iata" to city.code,
                "name" to city.name,
                "countryName" to city.countryName,
                "coordinates" to "${city.lat},${city.lon}",
            ),
        )
    }

    /** `GET /v1/countries?locale=LL`: the countries of the data's places by name, each with its currency (names in English, the data's one language). */
    private fun countries(@Suppress("UNUSED_PARAMETER") request: RecordedRequest): MockResponse = json(
        200,
        data.cities.distinctBy { it.countryCode }.sortedBy { it.countryName }.map {
            mapOf(
                "code" to it.countryCode, "name" to it.countryName, "currency" to data.countryCurrencies[it.countryCode],
                "nameTranslations" to mapOf("en" to it.countryName),
            )
        },
    )

    /** `GET /v1/currencies?locale=LL`: the currencies that prices can be given in (those with a rate), by code. */
    private fun currencies(@Suppress("UNUSED_PARAMETER") request: RecordedRequest): MockResponse =
        json(200, data.currencies.filter { it.code.lowercase() in data.rates }.sortedBy { it.code })

    /**
     * RecordedRequest does not expose the peer address, so without X-Forwarded-For
     * this uses the server's own loopback address: every client of the stand-in is local.
     */
    /**
     * `GET /calendar?origin=&destination=&month=yyyy-MM&one_way=&currency=`: the route's fare for
     * each day of the month from today on, cheapest first; no route gives no prices.
     */
    private fun calendar(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val currency = url.queryParameter("currency").orEmpty().lowercase()
        val rate = data.rates[currency] ?: return notFound("Unknown currency $currency")
        val trips = if (url.queryParameter("one_way") == "false") 2 else 1
        val month = YearMonth.parse(url.queryParameter("month"))
        val route = data.route(url.queryParameter("origin").orEmpty(), url.queryParameter("destination").orEmpty())
        val days = generateSequence(maxOf(month.atDay(1), LocalDate.now())) { it.plusDays(1) }
            .takeWhile { !it.isAfter(month.atEndOfMonth()) }
        val prices = if (route == null) emptyList() else days
            .map { day -> mapOf("date" to "${day}T00:00:00", "price" to fare(route, day) * rate * trips, "currency" to currency) }
            .sortedBy { it["price"] as Double }
            .toList()
        return json(200, mapOf("calendar" to mapOf("prices" to prices)))
    }

    /** A day's one-way fare in USD: the route's base fare, dearer at weekends and nearer the day. */
    internal fun fare(route: Route, day: LocalDate): Double {
        val weekend = if (day.dayOfWeek.value >= 5) 1.25 else 1.0
        val daysAhead = ChronoUnit.DAYS.between(LocalDate.now(), day).coerceIn(0, 60)
        return (route.price * weekend * (1.0 + (60 - daysAhead) / 120.0)).roundToInt().toDouble()
    }

    private fun clientAddress(request: RecordedRequest): String =
        request.getHeader("X-Forwarded-For")?.substringBefore(',')?.trim()?.takeIf { it.isNotEmpty() }
            ?: loopback.hostAddress

    private fun notFound(message: String) = error(404, message)

    /** An error answer: `{"statusCode", "message", "requestId"}` with HTTP status [code]. */
    internal fun error(code: Int, message: String) = json(
        code,
        mapOf("statusCode" to code, "message" to message, "requestId" to UUID.randomUUID().toString()),
    )

    internal fun json(code: Int, body: Any) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))
}
