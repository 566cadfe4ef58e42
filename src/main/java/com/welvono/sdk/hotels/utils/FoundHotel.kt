package com.welvono.sdk.hotels.utils

import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.internal.domain.hotels.PropertyType
import kotlinx.parcelize.Parcelize

/**
 * A hotel of the search results for the asked dates and guests: where it is, what guests think
 * of it and its offers ([filteredProposals]); [price] is the cheapest offer for the whole stay.
 */
@Keep
@Parcelize
internal data class FoundHotel(
    val id: String,
    val name: String,
    val lat: Double,
    val lon: Double,
    val stars: Int,
    val rating: Double,
    val ratingReviewsCount: Int,
    val propertyType: PropertyType,
    val distanceToCenter: Int,
    val distanceToMyLocation: Int?,
    val nearestPoiByCategory: Map<String, Int?>,
    val poisDistances: Map<String, Int>,
    val districtsIds: List<Int>,
    val chain: String,
    val badges: List<String>,
    val amenities: List<String>,
    val popularity: Int,
    val popularity2: Int,
    val rank: Int,
    val price: Double?,
    val priceForOneNight: Boolean,
    val nights: Int,
    val currency: String,
    val filteredProposals: List<FoundHotelProposal>,
    val selected: Boolean = false,
) : Parcelable

/** One offer of a hotel: a room at an agency ([gateId]) for the whole stay. */
@Keep
@Parcelize
internal data class FoundHotelProposal(
    val id: String,
    val roomName: String,
    val gateId: Int,
    val price: Double,
    val dormitory: Boolean?,
    val options: List<ProposalOption>,
    val roomId: Int = 0,
    val bookingUrl: String = "",
) : Parcelable

/** The offer's options (meals, payment, beds...). */
internal fun FoundHotelProposal.proposalOptions(): Set<ProposalOption> = options.toSet()

/** The offer's bed types. */
internal fun FoundHotelProposal.getBedTypeOptions(): List<ProposalOption> = options.filter { it in ProposalOption.bedOptions() }
