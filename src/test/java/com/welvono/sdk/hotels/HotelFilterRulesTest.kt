/*
 * Builds three hotels, a, b and c, with known stars, ratings, reviews, types, distances,
 * districts, chains, badges, amenities and offers. It then runs HotelsManager.filterHotels with
 * the default filter changed in one field at a time. Each expectation is the list of ids that
 * remain, in input order. The last test passes the search filter through RoomFilterStore to filter
 * single room offers.
 */
package com.welvono.sdk.hotels

import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.models.HotelFilter
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.hotels.utils.FoundHotelProposal
import com.welvono.sdk.hotels.utils.ProposalOption
import com.welvono.sdk.internal.domain.hotels.PropertyType
import localapi.HotelsManager
import localapi.HotelsSearch
import localapi.RoomFilterStore
import com.welvono.sdk.hotels.ui.models.HotelRoomFilter
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules by which the hotel filter narrows the hotels found, each alone. */
@RunWith(RobolectricTestRunner::class)
class HotelFilterRulesTest {

    /**
     * The offer id is "price-gate". The gate is the value the agencies filter matches: selecting
     * agency 3 keeps only b, whose dorm offer has gate 3.
     */
    private fun offer(price: Double, gate: Int, vararg options: ProposalOption, dorm: Boolean = false) =
        FoundHotelProposal("$price-$gate", "Room", gate, price, dorm, options.toList())

    private fun hotel(id: String, stars: Int, rating: Double, reviews: Int, type: PropertyType, distance: Int, district: Int,
                      chain: String, badges: List<String>, amenities: List<String>, offers: List<FoundHotelProposal>, lat: Double) =
        FoundHotel(id, "Hotel $id", lat, 37.6, stars, rating, reviews, type, distance, null, emptyMap(), emptyMap(), listOf(district),
            chain, badges, amenities, 0, 0, 0, offers.minOfOrNull { it.price }, false, 2, "usd", offers)

    /**
     * The list is rebuilt for every test instance, so what one test does to these hotels does not
     * reach another.
     */
    private val hotels = listOf(
        hotel("a", 5, 9.1, 1800, PropertyType.HOTEL, 300, 1, "Grand", listOf("luxury"), listOf("1", "2"),
            listOf(offer(220.0, 1, ProposalOption.BREAKFAST), offer(250.0, 2, ProposalOption.PAY_LATER)), 55.75),
        hotel("b", 3, 8.2, 400, PropertyType.GUEST, 2500, 2, "", listOf("cosy"), listOf("1"),
            listOf(offer(80.0, 2, ProposalOption.PAY_NOW), offer(30.0, 3, ProposalOption.PAY_NOW, dorm = true)), 55.80),
        hotel("c", 2, 7.0, 10, PropertyType.HOSTEL, 5000, 2, "", emptyList(), emptyList(), emptyList(), 55.90),
    )

    /**
     * The rating floor is cleared and the distance slider set to its maximum of 5000 m. Hotel c,
     * exactly 5000 m from the centre, still passes, so this bound includes its end.
     */
    private val default = HotelFilter.createDefault().copy(ratingFilter = 0F, distanceToCenterFilter = 5000F, maxDistanceToCenter = 5000F)

    private fun ids(update: (HotelFilter) -> HotelFilter) =
        HotelsManager(HotelsSearch()).filterHotels(hotels, update(default)).map { it.id }

    @Test
    fun theDefaultsKeepEveryHotel() = assertEquals(listOf("a", "b", "c"), ids { it })

    @Test
    fun priceReviewsRatingAndDistanceBound() {
        // With 20 to 100, hotel a, whose cheapest offer is 220, is dropped. Hotel c is dropped as
        // well, having no price.
        assertEquals(listOf("b"), ids { it.copy(priceChanged = true, priceRangeFilter = listOf(20F, 100F)) })
        // Hotel c has only 10 reviews.
        assertEquals(listOf("a", "b"), ids { it.copy(reviewCountChanged = true, reviewsCountFilter = listOf(100F, 2000F)) })
        // Hotel c is rated 7.0.
        assertEquals(listOf("a", "b"), ids { it.copy(ratingFilter = 8F) })
        // Hotel b, at exactly 2500 m, is kept, so the bound includes its end.
        assertEquals(listOf("a", "b"), ids { it.copy(distanceToCenterFilter = 2500F) })
        val mapPoint = LatLng(55.80, 37.6)
        // A map point chosen with a radius: the slider's distance now measures to it.
        assertEquals(listOf("b"), ids { it.copy(distanceToType = HotelDistanceType.MAP_POINT, centerCoords = mapPoint, radius = 6000F, distanceToCenterFilter = 1000F) })
    }

    @Test
    fun paymentSharedRoomsAndAgenciesKeepTheHotelsWithAMatchingOffer() {
        // Only a has offers with these options; b offers only PAY_NOW.
        assertEquals(listOf("a"), ids { it.copy(optionFilters = setOf(ProposalOption.BREAKFAST, ProposalOption.PAY_LATER)) })
        val shared = HotelsManager(HotelsSearch()).filterHotels(hotels, default.copy(hideCommonRoomsFilter = true))
        // Hiding shared rooms drops b's dorm offer. Hotel c, with no offers left to keep, is
        // dropped entirely.
        assertEquals(listOf("a" to 2, "b" to 1), shared.map { it.id to it.filteredProposals.size })
        // Only c has no offers.
        assertEquals(listOf("a", "b"), ids { it.copy(hideNoAvailableFilter = true) })
        // Only b has an offer from gate 3.
        assertEquals(listOf("b"), ids { it.copy(selectedAgencies = listOf(3)) })
    }

    @Test
    fun housingStarsAtmosphereAmenitiesChainsDistrictsAndAChosenHotel() {
        assertEquals(listOf("b", "c"), ids { it.copy(housingTypeFilters = setOf(PropertyType.GUEST, PropertyType.HOSTEL)) })
        // Stars are matched as a set of allowed values, not as a minimum.
        assertEquals(listOf("a", "c"), ids { it.copy(starsFilter = setOf(5, 2)) })
        assertEquals(listOf("b"), ids { it.copy(atmosphereFilters = setOf("cosy")) })
        // Hotel b has amenity "1" but not "2", so every chosen amenity is required.
        assertEquals(listOf("a"), ids { it.copy(amenitiesFilters = setOf("1", "2")) })
        assertEquals(listOf("a"), ids { it.copy(hotelChains = listOf("Grand")) })
        // Both b and c are in district 2.
        assertEquals(listOf("b", "c"), ids { it.copy(selectedDistricts = listOf(2)) })
        // Choosing a hotel leaves only that hotel.
        assertEquals(listOf("c"), ids { it.copy(selectedHotel = hotels[2]) })
    }

    @Test
    fun theRoomsPassTheSearchFilterUnlessTheRoomFilterIgnoresIt() {
        val manager = HotelsManager(HotelsSearch())
        // The search filter keeps PAY_NOW offers, and the room store is built over this manager.
        manager.updateFilter { default.copy(optionFilters = setOf(ProposalOption.PAY_NOW)) }
        manager.applyFilter()
        val store = RoomFilterStore(manager)
        // The list holds b's filtered proposals, expected here to be the 80 and 30 PAY_NOW offers,
        // plus a 90 offer with PAY_LATER and twin beds.
        val offers = hotels[1].filteredProposals + offer(90.0, 1, ProposalOption.PAY_LATER, ProposalOption.BEDS_TWIN)
        fun prices(filter: HotelRoomFilter, search: HotelSearchRequirements? = HotelSearchRequirements()) =
            store.filterProposals(offers, search, filter).map { it.price }
        val rooms = HotelRoomFilter.createDefault()
        // With the default room filter the search's PAY_NOW rule applies, so the PAY_LATER offer
        // at 90 is dropped.
        assertEquals(listOf(80.0, 30.0), prices(rooms))
        // With disableCommonFilters the search filter is ignored and all three offers remain.
        assertEquals(listOf(80.0, 30.0, 90.0), prices(rooms.copy(disableCommonFilters = true)))
        // Without search requirements the search filter is not applied either.
        assertEquals(listOf(80.0, 30.0, 90.0), prices(rooms, search = null))
        // Only the bed type is then checked, and only the 90 offer has twin beds.
        assertEquals(listOf(90.0), prices(rooms.copy(disableCommonFilters = true, bedTypeFilters = setOf(ProposalOption.BEDS_TWIN))))
    }
}
