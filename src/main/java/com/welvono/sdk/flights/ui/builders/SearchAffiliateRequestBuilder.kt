/*
 * Builds the affiliate flight search request from a TicketsInfo and signs it with an MD5 hex
 * digest. buildAffiliateRequest turns the trip into one or two direction legs, a passenger count
 * and a trip class, then adds language, currency, app id and request id. It then calls
 * buildSignature, which hashes a colon-joined string of the API key, country or locale code,
 * currency, ids, legs and passenger counts. Both methods read the same preferences and locale
 * flow, so the signed values match the values sent in the DTO.
 */
package com.welvono.sdk.flights.ui.builders

import android.content.Context
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.di.LocaleFlow
import com.welvono.sdk.internal.domain.flights.ClientFeaturesRequestDTO
import com.welvono.sdk.internal.domain.flights.DirectionsRequestDTO
import com.welvono.sdk.internal.domain.flights.PassengersRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchAffiliateRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchParamsRequestDTO
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.flights.Type
import com.welvono.sdk.internal.utils.isoDateFormat
import java.math.BigInteger
import java.security.MessageDigest
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds the affiliate flight search request together with its MD5 signature.
 */
internal class SearchAffiliateRequestBuilder(
    private val context: Context,
    private val commonPrefs: CommonPreferences,

    @LocaleFlow
    private val locale: StateFlow<String>,
) {

    /**
     * A signum of 1 makes BigInteger treat the digest as positive. toString(16) drops leading zero
     * digits, so padStart restores 32 hex chars: a digest whose first byte is 0x0a gives 31 chars
     * and is padded to start with "0a".
     */
    private fun md5Hex(s: String): String {
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(s.toByteArray(Charsets.UTF_8))
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    /**
     * The origin, destination, departure date and selected currency are required, and the !!
     * operators throw NullPointerException when any of them is null; a null return date makes the
     * search one-way.
     */
    fun buildAffiliateRequest(ticketsInfo: TicketsInfo): SearchAffiliateRequestDTO {
        val origin = ticketsInfo.from
        val destination = ticketsInfo.to
        val dateDepart = ticketsInfo.dates.departDate!!
        val dateReturn = ticketsInfo.dates.returnDate
        val passengers = ticketsInfo.passengersInfo

        val originPlace = origin!!
        val destinationPlace = destination!!

        val directionsD1 = DirectionsRequestDTO(
            date = dateDepart.format(isoDateFormat),
            origin = originPlace.iata,
            destination = destinationPlace.iata,
            isOriginAirport = originPlace.type == Type.AIRPORT,
            isDestinationAirport = destinationPlace.type == Type.AIRPORT
        )

        // The return leg swaps origin and destination together with their airport flags.
        val directionsD2 = dateReturn?.let { dateRet ->
            DirectionsRequestDTO(
                date = dateRet.format(isoDateFormat),
                origin = destinationPlace.iata,
                destination = originPlace.iata,
                isOriginAirport = destinationPlace.type == Type.AIRPORT,
                isDestinationAirport = originPlace.type == Type.AIRPORT
            )
        }

        val passengersObj = PassengersRequestDTO(
            adults = passengers.adultsCount,
            children = passengers.childrenCount,
            infants = passengers.babiesCount
        )

        // Legs go in outbound-then-return order, and buildSignature hashes them in list order.
        val directionsList = mutableListOf(directionsD1)
        directionsD2?.let { directionsList.add(it) }

        val searchParams = SearchParamsRequestDTO(
            directions = directionsList,
            passengers = passengersObj,
            tripClass = passengers.flightType.tripClass
        )

        // With no language chosen in preferences, the current locale flow value is used; it is
        // read once here and not observed.
        val language = commonPrefs.selectedLanguage ?: this.locale.value
        // appId and requestId both embed the package name and are passed unchanged to
        // buildSignature, so the hashed and sent values are identical.
        val appId = "wlapp:android.${context.packageName}"
        val requestId = "${TravelSdk.config.marker}.${context.packageName}"
        val currency = commonPrefs.selectedCurrency!!.code
        val signature = buildSignature(appId, requestId, currency, searchParams)

        // The selected country code, or the locale value when no country is chosen, fills two
        // positions; the language map gives the single language the value 1.
        return SearchAffiliateRequestDTO(
            commonPrefs.selectedCountry?.code ?: this.locale.value,
            ClientFeaturesRequestDTO(true),
            appId,
            requestId,
            currency,
            mapOf(language to 1),
            commonPrefs.selectedCountry?.code ?: this.locale.value,
            searchParams,
            signature
        )
    }

    private fun buildSignature(
        appId: String,
        requestId: String,
        currencyCode: String,
        searchParams: SearchParamsRequestDTO,
    ): String {
        // The country-or-locale fallback is computed the same way as in the DTO, so locale and
        // marketCodeStr hold the same string.
        val secret = TravelSdk.config.apiKey
        val locale = commonPrefs.selectedCountry?.code ?: this.locale.value
        val timezoneOffsetMinutes = 1
        val marketCodeStr = commonPrefs.selectedCountry?.code ?: this.locale.value

        val head = buildString {
            append(secret); append(":")
            append(locale); append(":")
            // The literal true matches the flag passed to ClientFeaturesRequestDTO.
            append(true); append(":")
            append(currencyCode); append(":")
            append(appId); append(":")
            append(timezoneOffsetMinutes); append(":")
            append(requestId); append(":")
            append(marketCodeStr)
        }

        // Each leg appends date, destination, destination flag, origin flag and origin, each
        // followed by a colon, so premarker ends in a colon. Only the first two legs are read, and
        // first() throws on an empty list.
        val premarker = buildString {
            val directions = searchParams.directions
            val d1 = directions.first()
            append(d1.date); append(":")
            append(d1.destination); append(":")
            append(d1.isDestinationAirport); append(":")
            append(d1.isOriginAirport); append(":")
            append(d1.origin); append(":")
            if (directions.size > 1) {
                val d2 = directions[1]
                append(d2.date); append(":")
                append(d2.destination); append(":")
                append(d2.isDestinationAirport); append(":")
                append(d2.isOriginAirport); append(":")
                append(d2.origin); append(":")
            }
        }

        val postmarker = buildString {
            val passengers = searchParams.passengers
            append(passengers.adults.toString()); append(":")
            append(passengers.children.toString()); append(":")
            append(passengers.infants.toString()); append(":")
            append(searchParams.tripClass)
        }

        // No colon goes between premarker and postmarker because premarker already ends with one.
        // A one-way trip with 1 adult and no children or infants produces head, ":", five leg
        // fields each ending in ":", then "1:0:0:" and the trip class.
        val data = head + ":" + premarker + postmarker
        return md5Hex(data)
    }
}
