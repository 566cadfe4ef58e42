package localapi

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.R
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.models.HotelFilter
import com.welvono.sdk.hotels.ui.models.HotelRoomFilter
import com.welvono.sdk.hotels.utils.getBedTypeOptions
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.hotels.utils.FoundHotelBadge
import com.welvono.sdk.hotels.utils.FoundHotelProposal
import com.welvono.sdk.internal.di.ClientQualifier
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.hotels.utils.ProposalOption
import com.welvono.sdk.hotels.utils.proposalOptions
import com.welvono.sdk.internal.domain.hotels.HotelAmenities
import com.welvono.sdk.internal.domain.hotels.PropertyType
import com.welvono.sdk.internal.domain.hotels.badges.HotelBadgeDTO
import com.welvono.sdk.internal.domain.hotels.locations.DistrictDTO
import com.welvono.sdk.internal.domain.hotels.locations.HotelsAmenitiesDTO
import com.welvono.sdk.internal.domain.hotels.locations.HotelsByLocationIdDTO
import geo.GeoDistanceCalculator
import location.LocationDataHolder
import services.HotelAgencyDTO
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import services.HotelsSearchResultDTO

/** What the hotels screens keep of the last search: its results and the filter over them. */
internal interface HotelsLocalApi {
    /**
     * Always returns the same instance for this graph, as does [hotelSearch].
     */
    fun hotelsSearch(): HotelsSearch
    fun hotelsManager(): HotelsManager
    fun badgesManager(): BadgesManager
    fun agenciesManager(): AgenciesManager
    val hotelSearch: HotelsSearch
    val roomFilterStore: RoomFilterStore
}

/** One per hotels graph. */
@ClientQualifier
internal class HotelsLocalApiImpl @Inject constructor() : HotelsLocalApi {
    private val search = HotelsSearch()
    /**
     * Shares [search], so the filter lists and distance bounds read whatever result was set last.
     */
    private val manager = HotelsManager(search)
    override fun hotelsSearch() = search
    override fun hotelsManager() = manager
    /**
     * Each call builds a new manager; it keeps no state beyond [search], so every instance sees
     * the same badges.
     */
    override fun badgesManager() = BadgesManager(search)
    override fun agenciesManager() = AgenciesManager(search)
    override val hotelSearch get() = search
    /**
     * Built once with [manager], so the hotel's offers are checked against that manager's applied
     * filter.
     */
    override val roomFilterStore = RoomFilterStore(manager)
}

/** The atmosphere badges of the hotels found. */
internal class BadgesManager(private val search: HotelsSearch) {
    /**
     * Ordered by each badge's order field. Empty before any search.
     */
    fun badgeIds(): List<String> = search.result()?.badges.orEmpty().sortedBy { it.order }.map { it.code }
    /**
     * Null when there is no result yet or no badge has this code.
     */
    fun findBadge(code: String): HotelBadgeDTO? = search.result()?.badges?.firstOrNull { it.code == code }

    /** The badges of [hotel] that its card shows, in their order. */
    fun cardBadges(hotel: FoundHotel): List<FoundHotelBadge> = hotel.badges.mapNotNull(::findBadge).filter { it.showOnSearchCard }
        .sortedBy { it.order }.map { FoundHotelBadge(it.label, it.color, it.order) }
}

/** The agencies selling the rooms found. */
internal class AgenciesManager(private val search: HotelsSearch) {
    fun agencies(): List<HotelAgencyDTO> = search.result()?.agencies.orEmpty()
    fun hasAgencies(): Boolean = agencies().isNotEmpty()
}

/**
 * The last search: what was asked, what was found and what the applied filter lets through; its
 * places (airports, stations...) go to [LocationDataHolder], where the distance sort finds them.
 */
internal class HotelsSearch {
    private var params: HotelSearchRequirements? = null
    private var result: HotelsSearchResultDTO? = null
    private var filteredHotels: List<FoundHotel> = emptyList()

    fun searchParams(): HotelSearchRequirements? = params
    val searchParams: HotelSearchRequirements? get() = params
    fun result(): HotelsSearchResultDTO? = result
    fun foundHotels(): List<FoundHotel> = result?.hotels.orEmpty()
    fun filteredHotels(): List<FoundHotel> = filteredHotels

    fun setResult(params: HotelSearchRequirements, result: HotelsSearchResultDTO) {
        this.params = params
        this.result = result
        // A new result shows every hotel it found until [setFilteredHotels] narrows the list.
        filteredHotels = result.hotels
        // Replaces the holder's data outright. Only this result's pois and districts are kept; the
        // other parts are left empty.
        LocationDataHolder.setHotels(HotelsByLocationIdDTO(emptyMap(), result.pois, result.districts, emptyList(), emptyList()))
    }

    fun setFilteredHotels(hotels: List<FoundHotel>) {
        filteredHotels = hotels
    }

    /** The meal and payment options of [proposals]. */
    fun paymentOptions(proposals: List<FoundHotelProposal>): Set<ProposalOption> =
        proposals.flatMap { it.proposalOptions() }.filter { it in ProposalOption.mealAndPaymentOptions() }.toSet()
}

/**
 * The filter of a hotel's rooms being edited ([current]) and the one its rooms show ([applied]);
 * unless [HotelRoomFilter.disableCommonFilters], the offers also pass the filter that the search's
 * results show. Each hotel's page starts both from the defaults.
 */
internal class RoomFilterStore(private val manager: HotelsManager) {
    private val state = MutableStateFlow(HotelRoomFilter.createDefault())
    val filters: StateFlow<HotelRoomFilter> = state
    val current: HotelRoomFilter get() = state.value
    /**
     * Starts equal to the default held by [state]. Only [applyFilter] and [resetFilter] change it.
     */
    var applied: HotelRoomFilter = state.value
        private set

    fun update(mapper: (HotelRoomFilter) -> HotelRoomFilter) {
        // Observers of [filters] see the change. [applied] stays as it was until [applyFilter].
        state.value = mapper(state.value)
    }

    fun applyFilter() {
        applied = current
    }

    /** Drops the unapplied changes. */
    fun restoreFilter() {
        state.value = applied
    }

    fun resetFilter() {
        applied = HotelRoomFilter.createDefault()
        // Runs after [applied] is set, so the edited filter becomes the default too.
        restoreFilter()
    }

    fun filterProposals(
        proposals: List<FoundHotelProposal>,
        searchParams: HotelSearchRequirements?,
        filters: HotelRoomFilter,
    ): List<FoundHotelProposal> = proposals.filter { proposal ->
        (filters.optionFilters.isEmpty() || proposal.proposalOptions().any { it in filters.optionFilters }) &&
            (filters.bedTypeFilters.isEmpty() || proposal.getBedTypeOptions().any { it in filters.bedTypeFilters }) &&
            (filters.disableCommonFilters || searchParams == null || with(manager) { appliedFilter().matches(proposal) })
    }
}

/**
 * The filter being edited ([currentFilter]) and the one the results show ([appliedFilter]); a new
 * search starts both from the defaults, with the distance bounds of the hotels found.
 */
internal class HotelsManager(private val search: HotelsSearch) {
    private var applied: HotelFilter = HotelFilter.createDefault()
    /**
     * The type is nullable, but it is only ever given non-null values here; [currentFilter] falls
     * back to [applied] in any case.
     */
    private val current = MutableStateFlow<HotelFilter?>(applied)

    fun currentFilter(): HotelFilter = current.value ?: applied
    fun appliedFilter(): HotelFilter = applied
    fun filterFlow(): StateFlow<HotelFilter?> = current

    /**
     * Changes the current filter; [resetDistance] puts the distance back to its widest. The
     * observers of [filterFlow] see every change ([notifyChanges] is the callers' hint only).
     */
    fun updateFilter(notifyChanges: Boolean = true, resetDistance: Boolean = false, mapper: (HotelFilter) -> HotelFilter) {
        var filter = mapper(currentFilter())
        // The flag is set on every update, so a later update without [resetDistance] clears it.
        filter = filter.copy(distanceReseted = resetDistance)
        if (resetDistance) {
            // The slider goes back to the largest distance, and the map point and radius are
            // dropped.
            filter = filter.copy(distanceToCenterFilter = filter.maxDistanceToCenter, centerCoords = null, radius = null, distanceToPoisId = -1)
        }
        current.value = filter
    }

    /** What the hotels' distances are measured to, as the filters and sort screens name it. */
    fun distanceToName(context: Context, type: HotelDistanceType, poisId: Int): String = context.getString(
        when (type) {
            HotelDistanceType.CITY_CENTER -> R.string.ta_hotel_filters_distance_to_center
            HotelDistanceType.SEARCH_POINT -> R.string.ta_select_hotel_distance_to_search_point
            HotelDistanceType.MAP_POINT -> R.string.ta_select_hotel_distance_to_map_point
            HotelDistanceType.ANY_SUBWAY -> R.string.ta_hotel_filters_distance_to_anu_subway
            HotelDistanceType.AIRPORT -> R.string.ta_select_hotel_distance_to_airports
            HotelDistanceType.TRAIN_STATION -> R.string.ta_select_hotel_distance_to_train_stations
        },
    )

    /** The options of the offers found (the asked search's, whatever the filter). */
    fun paymentOptions(params: HotelSearchRequirements?): Set<ProposalOption> =
        search.foundHotels().takeIf { params != null }.orEmpty()
            .flatMap { hotel -> hotel.filteredProposals.flatMap { it.proposalOptions() } }
            .filter { it in ProposalOption.mealAndPaymentOptions() }.toSet()

    /**
     * Each type appears once, in the order it is first found.
     */
    fun housingTypes(): List<PropertyType> = search.foundHotels().map { it.propertyType }.distinct()

    fun roomAmenities(): List<HotelsAmenitiesDTO> = amenities(HotelAmenities.ROOM)

    fun hotelAmenities(): List<HotelsAmenitiesDTO> = amenities(HotelAmenities.HOTEL)

    /**
     * Offers only the amenities that at least one found hotel has.
     */
    private fun amenities(category: HotelAmenities) = search.result()?.amenities.orEmpty()
        .filter { amenity -> amenity.category == category && search.foundHotels().any { amenity.id in it.amenities } }

    /**
     * Empty chain names are left out. The rest are sorted and listed once each.
     */
    fun hotelChains(): List<String> = search.foundHotels().map { it.chain }.filter { it.isNotEmpty() }.distinct().sorted()

    fun districts(): List<DistrictDTO> = search.result()?.districts.orEmpty()

    fun applyFilter() {
        applied = currentFilter()
    }

    /** Drops the unapplied changes. */
    fun restoreFilter() {
        current.value = applied
    }

    /** Starts the filter over for the hotels of a new search. */
    fun resetFilter(hotels: List<FoundHotel>) {
        // Whole 100 m steps, as the distance slider rounds its values.
        val distances = hotels.map { it.distanceToCenter.toFloat() }
        // For example, distances 1234 and 5678 give bounds 1200 and 5700. With no hotels, min is 0
        // and max is Float.MAX_VALUE. The slider starts at max, so the distance rule lets every
        // hotel through.
        val max = distances.maxOrNull()?.let { ceil(it / 100F) * 100F } ?: Float.MAX_VALUE
        applied = HotelFilter.createDefault().copy(
            minDistanceToCenter = distances.minOrNull()?.let { floor(it / 100F) * 100F } ?: 0F,
            maxDistanceToCenter = max,
            distanceToCenterFilter = max,
        )
        // [current] is set after [applied] is built, so both start equal.
        current.value = applied
    }

    /** The hotels that pass every rule of [filter], each with the offers that pass it and the cheapest of those as its price. */
    fun filterHotels(hotels: List<FoundHotel>, filter: HotelFilter): List<FoundHotel> = with(filter) {
        // True when any per-offer rule is on. In that case a hotel with no offers at all cannot
        // pass.
        val proposalRules = priceChanged || optionFilters.isNotEmpty() || hideCommonRoomsFilter || selectedAgencies.isNotEmpty()
        // Hotels that fail any rule map to null and are dropped. The rest keep their order.
        hotels.mapNotNull { hotel ->
            val proposals = hotel.filteredProposals.filter { matches(it) }
            // The price is the cheapest offer that passes, or null when none passes.
            hotel.copy(filteredProposals = proposals, price = proposals.minOfOrNull { it.price }).takeIf {
                (selectedHotel == null || hotel.id == selectedHotel.id) &&
                    (proposals.isNotEmpty() || hotel.filteredProposals.isEmpty() && !proposalRules && !hideNoAvailableFilter) &&
                    (!reviewCountChanged || reviewsCountFilter.isEmpty() ||
                        hotel.ratingReviewsCount.toFloat() in reviewsCountFilter.first()..reviewsCountFilter.last()) &&
                    hotel.rating >= ratingFilter &&
                    withinDistance(hotel) &&
                    (housingTypeFilters.isEmpty() || hotel.propertyType in housingTypeFilters) &&
                    (starsFilter.isEmpty() || hotel.stars in starsFilter) &&
                    (atmosphereFilters.isEmpty() || hotel.badges.any { it in atmosphereFilters }) &&
                    (amenitiesFilters.isEmpty() || hotel.amenities.containsAll(amenitiesFilters)) &&
                    (hotelChains.isEmpty() || hotel.chain in hotelChains) &&
                    (selectedDistricts.isEmpty() || hotel.districtsIds.any { it in selectedDistricts })
            }
        }
    }

    /**
     * Public so [RoomFilterStore] can reach it through with(manager). Both ends of the price range
     * are inclusive. An offer whose dormitory is null counts as not a dormitory.
     */
    fun HotelFilter.matches(proposal: FoundHotelProposal): Boolean =
        (!priceChanged || priceRangeFilter.isEmpty() || proposal.price.toFloat() in priceRangeFilter.first()..priceRangeFilter.last()) &&
            (optionFilters.isEmpty() || proposal.proposalOptions().any { it in optionFilters }) &&
            !(hideCommonRoomsFilter && proposal.dormitory == true) &&
            (selectedAgencies.isEmpty() || proposal.gateId in selectedAgencies)

    /** Within the distance slider's value of the city centre, or of the map point when one was chosen with a radius. */
    private fun HotelFilter.withinDistance(hotel: FoundHotel): Boolean = when {
        // Without coordinates or a positive radius, the hotel's distance to the centre is used
        // instead.
        distanceToType == HotelDistanceType.MAP_POINT && centerCoords != null && radius != null && radius > 0F ->
            GeoDistanceCalculator.calculateDistance(LatLng(hotel.lat, hotel.lon), centerCoords) <= distanceToCenterFilter
        else -> hotel.distanceToCenter <= distanceToCenterFilter
    }
}
