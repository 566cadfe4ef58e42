/*
 * Stand-in for the travel API servers (autocomplete.flight-search.example,
 * geoip.flight-search.example, ...) that the SDK calls in production and that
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
import java.util.UUID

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

    /** Handlers keyed by "host path"; add a line here for each new endpoint. */
    private val routes: Map<String, (RecordedRequest) -> MockResponse> = mapOf(
        "autocomplete.flight-search.example /places" to ::places,
        "geoip.flight-search.example /whereami" to ::whereAmI,
        "api.stays.example /locations/search" to { HotelsRoutes.search(data, it) },
        "api.stays.example /locations/nearest" to { HotelsRoutes.nearest(data, it) },
    )

    /**
     * Starts the server (once per JVM), loads the data file, sets [URL_PROPERTY]
     * and returns the base URL, e.g. "http://127.0.0.1:PORT/".
     */
    @Synchronized
    fun start(): String {
        baseUrl?.let { return it }
        data = TravelData.load(File(DATA_PATH))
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
    }

    private fun route(request: RecordedRequest): MockResponse {
        val host = request.getHeader("X-Original-Host")?.substringBefore(':')?.lowercase()
        val path = request.requestUrl?.encodedPath
        val handler = routes["$host $path"]
            ?: return notFound("No route for ${request.method} $host$path")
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

    /**
     * RecordedRequest does not expose the peer address, so without X-Forwarded-For
     * this uses the server's own loopback address: every client of the stand-in is local.
     */
    private fun clientAddress(request: RecordedRequest): String =
        request.getHeader("X-Forwarded-For")?.substringBefore(',')?.trim()?.takeIf { it.isNotEmpty() }
            ?: loopback.hostAddress

    private fun notFound(message: String) = json(
        404,
        mapOf("statusCode" to 404, "message" to message, "requestId" to UUID.randomUUID().toString()),
    )

    internal fun json(code: Int, body: Any) = MockResponse()
        .setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(gson.toJson(body))
}
