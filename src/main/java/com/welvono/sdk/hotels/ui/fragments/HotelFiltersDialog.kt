/*
 * Shows a bottom sheet that edits the hotel search filter held by the hotels manager and previews
 * how many hotels that filter keeps. The hotel list and its price and review bounds are read once
 * from the local search and become slider limits and defaults. Sliders, switches and chips each
 * write their change straight into the current filter through updateFilter. Every filter emission
 * then refreshes the value texts, the reset button and the count on the apply button. Sort,
 * chains, districts, agencies, chosen hotel and distance target are picked in child dialogs, whose
 * fragment results are folded back into the filter, and apply marks the filter, applies it, stores
 * the filtered hotels, asks the view model to search and closes the sheet.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogHotelFiltersBinding
import com.welvono.sdk.feature.info.utils.HotelPriceDisplay
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.hotels.ui.models.HotelFilter
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.hotels.utils.FoundHotelProposal
import com.welvono.sdk.hotels.utils.ProposalOption
import com.welvono.sdk.hotels.utils.proposalOptions
import com.welvono.sdk.internal.analytics.AnalyticsEvent
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.hotels.PropertyType
import com.welvono.sdk.internal.domain.hotels.locations.HotelsAmenitiesDTO
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.ChipIcons as Icons
import com.welvono.sdk.internal.ui.utils.collectInLifecycle as collectIn
import com.welvono.sdk.internal.ui.utils.dp
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.isRightToLeft
import com.welvono.sdk.internal.ui.utils.safeNavigate
import com.welvono.sdk.internal.ui.utils.setChangedColor
import com.welvono.sdk.internal.ui.utils.valueChanges
import com.welvono.sdk.internal.ui.views.AmenitiesChipFilter
import com.welvono.sdk.internal.ui.views.AtmosphereChipFilter
import com.welvono.sdk.internal.ui.views.HousingChipFilter
import com.welvono.sdk.internal.ui.views.IconChipView
import com.welvono.sdk.internal.ui.views.OptionChipFilter
import com.welvono.sdk.internal.ui.views.StarsFilter
import com.welvono.sdk.internal.utils.RequestIdGenerator
import com.welvono.sdk.internal.utils.formatKilometers
import com.welvono.sdk.internal.utils.formatPrice
import com.welvono.sdk.internal.utils.formatRating
import com.welvono.sdk.internal.utils.getParcelableCompat
import com.welvono.sdk.internal.utils.roundDistance
import localapi.HotelsLocalApi
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import reactivecircus.flowbinding.android.widget.checkedChanges

internal class HotelFiltersDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var commonPrefs: CommonPreferences

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * Scoped to the hotels_search_results navigation graph, so the wishes sent here reach the view
     * model shared by that graph's screens; the injected factory creates it.
     */
    override val viewModel: HotelsSearchResultViewModel by navGraphViewModels(R.id.hotels_search_results) { vmFactory }
    private val binding by viewBinding(TaDialogHotelFiltersBinding::bind)
    /**
     * Resolved on first use, which needs a context; the value texts use it for a non-default
     * choice, and secondaryColor for a text left at its default.
     */
    private val primaryColor: Int by lazy { requireContext().getColorFromAttr(R.attr.ta_primary) }
    private val secondaryColor: Int by lazy { requireContext().getColorFromAttr(R.attr.ta_onSurfaceSecondary) }

    /**
     * Full unfiltered result list, read from the local search on first access and never reloaded
     * while the dialog lives; every count and bound below is derived from it.
     */
    private val hotels: List<FoundHotel> by lazy(LazyThreadSafetyMode.NONE) {
        hotelsLocalApi.hotelsSearch().foundHotels()
    }
    /**
     * Hotels that pass the filter being edited, recomputed by refreshHotels. It is set to the full
     * list only when there is no saved state; otherwise it keeps its empty start value until a
     * refresh runs.
     */
    private var foundHotels: List<FoundHotel> = emptyList()
    /**
     * Every filtered proposal price of every hotel, flattened into one list; formatPriceRange
     * divides these by nights when the per-night display is chosen.
     */
    private val prices: List<Float> by lazy {
        hotels.map { hotel -> hotel.filteredProposals.map { it.price.toFloat() } }.flatten()
    }
    /**
     * Lowest price, or 0 when there are no prices or the lowest is not below maxPrice. For
     * example, prices 100 and 250 give 100, while proposals that all cost 100 give min 100 equal
     * to max 100, so 0 is used and the range becomes 0..100.
     */
    private val minPrice: Float by lazy {
        val value = prices.minOrNull() ?: 0f
        if (value >= maxPrice) 0f else value
    }
    /**
     * Highest price, or Float.MAX_VALUE with no prices; in that case minPrice is 0, which disables
     * the price range in bindSliders.
     */
    private val maxPrice: Float by lazy { prices.maxOrNull() ?: Float.MAX_VALUE }
    /**
     * Price pair the slider starts from and is reset to, for example [100, 250] for the prices
     * above; it always holds two elements.
     */
    private val defaultPriceRange: List<Float> by lazy {
        if (minPrice < maxPrice) listOf(minPrice, maxPrice) else listOf(0f, maxPrice)
    }
    /**
     * One review count per hotel.
     */
    private val reviewsCounts: List<Float> by lazy { hotels.map { it.ratingReviewsCount.toFloat() } }
    private val minReviews: Float by lazy { reviewsCounts.minOrNull() ?: 0f }
    /**
     * Highest review count, switched to Float.MAX_VALUE when it does not exceed the minimum or
     * there are no hotels. Counts 3 and 40 give 40; if every hotel has 5 reviews the maximum
     * becomes Float.MAX_VALUE, which disables the reviews slider.
     */
    private val maxReviews: Float by lazy {
        val value = reviewsCounts.maxOrNull() ?: Float.MAX_VALUE
        if (value <= minReviews) Float.MAX_VALUE else value
    }
    /**
     * Reviews pair the slider starts from and is reset to: [3, 40] in the example above, or [5,
     * Float.MAX_VALUE] when every count is 5.
     */
    private val defaultReviewsRange: List<Float> by lazy {
        if (minReviews < maxReviews) listOf(minReviews, maxReviews) else listOf(0f, maxReviews)
    }
    /**
     * The rating slider's lowest value serves as "no rating limit". Reading it needs the binding,
     * so this must not be touched before the view exists.
     */
    private val defaultRating: Float by lazy { binding.ratingSlider.valueFrom }
    /**
     * Night count of the first hotel only, or 1 with no hotels; it turns prices into per-night
     * prices.
     */
    private val nights: Int by lazy { hotels.firstOrNull()?.nights ?: 1 }

    override fun inject() {
        HotelsComponent.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_hotel_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a first creation seeds the preview list with every hotel.
        if (savedInstanceState == null) {
            foundHotels = hotels
        }

        // Called before initViews, which reads appliedFilter to set the switches, sliders and
        // chips.
        hotelsLocalApi.hotelsManager().restoreFilter()

        initViews()
        setClickListeners()
        // Results from the child dialogs only change the filter; the filter observer then shows
        // them.
        registerResultListeners()

        analytics.trackEvent(AnalyticsEvent.FiltersShown)
    }

    /**
     * Binds the initial state from the applied filter and starts the observers. Sliders are
     * positioned before their change flows are collected. bindInitialFilters runs synchronously,
     * before the delayed chip fill, so the chip groups are still empty when it checks them.
     */
    private fun initViews() = binding.run {
        val filter = hotelsLocalApi.hotelsManager().appliedFilter()

        // Shows the count of the preview list before any filtering, for example all 12 hotels on
        // first open; refreshButton replaces it later.
        applyButton.text = requireContext().resources.getQuantityString(
            R.plurals.ta_hotel_filters_success_button,
            foundHotels.size,
            foundHotels.size.toString()
        )
        // Set before observeSwitchChanges subscribes; checkedChanges emits the current state on
        // collection, so these applied values are written back into the current filter.
        hideCommonRoomsSwitch.isChecked = filter.hideCommonRoomsFilter
        hideNoAvailableRoomsSwitch.isChecked = filter.hideNoAvailableFilter

        setIcons()
        bindSliders(filter)

        // Chips are filled after a short delay so the sheet can open first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(150L)
            bindChipFilters(filter)
            // Starts only after the chips exist, so the checkFilterSelection call made inside
            // refreshHotels sees them.
            observeHotelFilters()
        }

        observeSliderChanges()

        observeSwitchChanges()

        // Runs before the delayed block above has filled any chips.
        bindInitialFilters()
    }

    private fun setIcons() = binding.run {
        val searchIcon = Icons.Search
        chooseHotelButton.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), searchIcon.resId),
            null,
            ContextCompat.getDrawable(requireContext(), Icons.ChevronEnd.resId),
            null
        )
        clearSelectedHotelButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), Icons.Close.resId))

        val searchDrawable = AppCompatResources.getDrawable(requireContext(), searchIcon.resId)
        // setCompoundDrawablesWithIntrinsicBounds takes absolute left and right slots, so for
        // right-to-left layouts the icon goes in the right slot and otherwise in the left.
        if (requireContext().isRightToLeft) {
            chooseHotelButton.setCompoundDrawablesWithIntrinsicBounds(null, null, searchDrawable, null)
        } else {
            chooseHotelButton.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, null, null)
        }

        val mapPin = AppCompatResources.getDrawable(requireContext(), Icons.MapPin.resId)
        if (requireContext().isRightToLeft) {
            selectOnMapButton.setCompoundDrawablesWithIntrinsicBounds(null, null, mapPin, null)
        } else {
            selectOnMapButton.setCompoundDrawablesWithIntrinsicBounds(mapPin, null, null, null)
        }
    }

    private fun setClickListeners() = binding.run {
        applyButton.setOnClickListener { applyFilters() }
        resetButton.setOnClickListener { resetFilters() }
        sortContainer.setOnClickListener { openSortDialog() }
        hotelChainsContainer.setOnClickListener { openHotelChainsDialog() }
        districtsContainer.setOnClickListener { openDistrictsDialog() }
        agenciesContainer.setOnClickListener { openAgenciesDialog() }
        selectedHotelTextView.setOnClickListener { openChooseHotel() }
        chooseHotelButton.setOnClickListener { openChooseHotel() }
        // The map button and the distance type text open the same distance dialog; only the map
        // button passes isMapPoint as true.
        selectOnMapButton.setOnClickListener { navigateToDialog(true) }
        distanceToTypeTextView.setOnClickListener { navigateToDialog(false) }
        clearSelectedHotelButton.setOnClickListener { clearSelectedHotel() }
    }

    /**
     * Each child dialog reports back through a fragment result under a fixed request key.
     */
    private fun registerResultListeners() {
        registerDistanceResultListener()

        // Applies the chosen sort and ignores a missing or wrongly typed result; the distance
        // listener is then registered again.
        setFragmentResultListener("hotel_sort_dialog_request_key") { _, bundle ->
            (bundle.get("hotel_sort_dialog_result_key") as? HotelSortType)?.let { sortType ->
                hotelsLocalApi.hotelsManager().updateFilter { it.copy(sortType = sortType) }
            }
            registerDistanceResultListener()
        }

        // Chains are stored only when the dialog confirmed; a missing array leaves the filter
        // unchanged.
        setFragmentResultListener("hotels_net_dialog_request_key") { _, bundle ->
            if (bundle.getBoolean("confirm")) {
                val chains = bundle.getStringArray("chains")?.toList()
                chains?.let { selectedChains ->
                    hotelsLocalApi.hotelsManager().updateFilter { it.copy(hotelChains = selectedChains) }
                }
            }
        }

        // Districts follow the same confirm rule; their ids arrive as an int array.
        setFragmentResultListener("hotel_districts_dialog_request_key") { _, bundle ->
            if (bundle.getBoolean("confirm")) {
                val districts = bundle.getIntArray("districts")?.toList()
                districts?.let { selectedDistricts ->
                    hotelsLocalApi.hotelsManager().updateFilter { it.copy(selectedDistricts = selectedDistricts) }
                }
            }
        }

        // The agency count comes from the dialog, not from the size of the id list, and is stored
        // with the ids; updateAgenciesText shows that count.
        setFragmentResultListener("hotel_agencies_dialog_request_key") { _, bundle ->
            val confirm = bundle.getBoolean("confirm")
            val selectedAgenciesCount = bundle.getInt("selected_agencies_count")
            if (confirm) {
                val agencies = bundle.getIntArray("agencies")?.toList()
                agencies?.let { selectedAgencies ->
                    hotelsLocalApi.hotelsManager().updateFilter {
                        it.copy(selectedAgencies = selectedAgencies, selectedAgenciesCount = selectedAgenciesCount)
                    }
                }
            }
        }

        // An id that matches no hotel still updates the filter, setting selectedHotel to null, and
        // sends no analytics event.
        setFragmentResultListener("choose_hotel_fragment_request_key") { _, bundle ->
            bundle.getString("choose_hotel_fragment_result_key")?.let { hotelId ->
                val foundHotel = hotels.find { it.id == hotelId }
                foundHotel?.let {
                    analytics.trackEvent(AnalyticsEvent.HotelChosen(it.name))
                }
                hotelsLocalApi.hotelsManager().updateFilter { it.copy(selectedHotel = foundHotel) }
            }
        }
    }

    /**
     * A missing or wrongly typed distance type drops the whole result. Absent values fall back to
     * -1 for poisId and 0 for the radius, the Bundle default for getFloat.
     */
    private fun registerDistanceResultListener() {
        setFragmentResultListener("select_hotel_distance_to_dialog_request_key") { _, bundle ->
            val type = bundle.getSerializable("select_hotel_distance_to_dialog_type_result_key") as? HotelDistanceType
            val poisId = bundle.getInt("select_hotel_distance_to_dialog_id_result_key", -1)
            val mapCenter = bundle.getParcelableCompat(
                "select_hotel_distance_to_dialog_center_coords_key",
                LatLng::class.java
            )
            val radius = bundle.getFloat("select_hotel_distance_to_dialog_radius_key")

            type?.let {
                val currentDistanceFilter = hotelsLocalApi.hotelsManager().currentFilter().distanceToCenterFilter

                // notifyChanges is false when the returned radius equals the current distance
                // filter, for example 2000 against 2000. The type, point id, centre and radius are
                // stored either way.
                hotelsLocalApi.hotelsManager().updateFilter(
                    notifyChanges = !(radius == currentDistanceFilter)
                ) { hotelFilter ->
                    hotelFilter.copy(
                        distanceToType = it,
                        distanceToPoisId = poisId,
                        centerCoords = mapCenter,
                        radius = radius
                    )
                }
            }
        }
    }

    /**
     * Builds every chip group from the options the manager offers and checks those already in the
     * given filter. Room and hotel amenities both read and write the single amenitiesFilters set
     * of ids.
     */
    private fun bindChipFilters(filter: HotelFilter) = binding.run {
        fillPaymentChips(
            filter = paymentsChipFilter,
            proposalOptions = hotelsLocalApi.hotelsManager().paymentOptions(
                hotelsLocalApi.hotelsSearch().searchParams()
            ),
            selectedProposalOptions = filter.optionFilters
        )
        fillHousingChips(
            filter = housingTypeChipFilter,
            housingTypes = hotelsLocalApi.hotelsManager().housingTypes().toSet(),
            selectedHousingTypes = filter.housingTypeFilters
        )
        bindStars(
            filter = starsFilterView,
            stars = filter.starsFilter
        )
        fillAtmosphereChips(
            filter = atmosphereChipFilter,
            atmosphereIds = hotelsLocalApi.badgesManager().badgeIds().toSet(),
            selectedAtmosphereIds = filter.atmosphereFilters
        )
        fillAmenityChips(
            filter = roomAmenitiesChipFilter,
            amenities = hotelsLocalApi.hotelsManager().roomAmenities().toSet(),
            selectedAmenities = filter.amenitiesFilters
        )
        fillAmenityChips(
            filter = hotelAmenitiesChipFilter,
            amenities = hotelsLocalApi.hotelsManager().hotelAmenities().toSet(),
            selectedAmenities = filter.amenitiesFilters
        )
    }

    /**
     * Each star toggle reads the current starsFilter and adds or removes that star, so toggles
     * build on the latest filter; the stars passed in only set the initial checks.
     */
    private fun bindStars(
        filter: StarsFilter,
        stars: Set<Int>
    ) {
        filter.addStarChips(stars) { isChecked, starsFilterValue ->
            val newStars = hotelsLocalApi.hotelsManager().currentFilter().starsFilter
                .toMutableSet()
                .apply {
                    when (isChecked) {
                        true -> add(starsFilterValue)
                        else -> remove(starsFilterValue)
                    }
                }

            hotelsLocalApi.hotelsManager().updateFilter { it.copy(starsFilter = newStars) }
        }
    }

    /**
     * Adds one checkable chip per payment option. isChecked is set before the listener is
     * attached, so binding writes nothing to the filter; later toggles add the option to
     * optionFilters or remove it.
     */
    private fun fillPaymentChips(
        filter: OptionChipFilter,
        proposalOptions: Set<ProposalOption>,
        selectedProposalOptions: Set<ProposalOption>
    ) = binding.run {
        val inflater = layoutInflater
        proposalOptions.forEach { option ->
            (inflater.inflate(R.layout.ta_view_filter_chip, filter, false) as? Chip)?.apply {
                // Each chip gets a fresh view id from RequestIdGenerator, and its tag carries the
                // filter's key for the option.
                id = RequestIdGenerator.nextId()
                text = filter.labelOf(option)
                isCheckable = true
                isChecked = filter.containsOption(selectedProposalOptions, option)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = filter.keyOf(option)
                chipCornerRadius = DimenTokens.Radius.Default.value.dp

                setOnCheckedChangeListener { _, isChecked ->
                    hotelsLocalApi.hotelsManager().updateFilter {
                        it.copy(
                            optionFilters = if (isChecked) it.optionFilters + option else it.optionFilters - option
                        )
                    }
                }

                filter.addView(this)
            }
        }

        // With no options, the group, its title and its divider are all hidden.
        val isEmpty = filter.children.count() == 0
        filter.isVisible = !isEmpty
        paymentTitle.isVisible = !isEmpty
        paymentDivider.isVisible = !isEmpty
    }

    /**
     * Same chip scheme as payments, for housing types; when it is empty only the group itself is
     * hidden.
     */
    private fun fillHousingChips(
        filter: HousingChipFilter,
        housingTypes: Set<PropertyType>,
        selectedHousingTypes: Set<PropertyType>
    ) {
        val inflater = layoutInflater
        housingTypes.forEach { type ->
            (inflater.inflate(R.layout.ta_view_filter_chip, filter, false) as? Chip)?.apply {
                id = RequestIdGenerator.nextId()
                text = filter.labelOf(type)
                isCheckable = true
                isChecked = filter.containsOption(selectedHousingTypes, type)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = filter.keyOf(type)
                chipCornerRadius = DimenTokens.Radius.Default.value.dp

                setOnCheckedChangeListener { _, isChecked ->
                    hotelsLocalApi.hotelsManager().updateFilter {
                        it.copy(
                            housingTypeFilters = if (isChecked) {
                                it.housingTypeFilters + type
                            } else {
                                it.housingTypeFilters - type
                            }
                        )
                    }
                }

                filter.addView(this)
            }
        }

        filter.isVisible = filter.children.count() != 0
    }

    /**
     * Same scheme for amenities, keyed by amenity id. The selected ids become the matching DTOs so
     * containsOption compares values of one type; ids that have no amenity in this set are
     * dropped, and the group's visibility is left as it is.
     */
    private fun fillAmenityChips(
        filter: AmenitiesChipFilter,
        amenities: Set<HotelsAmenitiesDTO>,
        selectedAmenities: Set<String>
    ) {
        val inflater = layoutInflater
        val selectedAmenityIds = amenities
            .filter { selectedAmenities.contains(it.id) }
            .toSet()

        amenities.forEach { amenity ->
            (inflater.inflate(R.layout.ta_view_filter_chip, filter, false) as? Chip)?.apply {
                id = RequestIdGenerator.nextId()
                text = filter.labelOf(amenity)
                isCheckable = true
                isChecked = filter.containsOption(selectedAmenityIds, amenity)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = filter.keyOf(amenity)
                chipCornerRadius = DimenTokens.Radius.Default.value.dp

                setOnCheckedChangeListener { _, isChecked ->
                    hotelsLocalApi.hotelsManager().updateFilter {
                        it.copy(
                            amenitiesFilters = if (isChecked) {
                                it.amenitiesFilters + amenity.id
                            } else {
                                it.amenitiesFilters - amenity.id
                            }
                        )
                    }
                }

                filter.addView(this)
            }
        }
    }

    /**
     * Badge ids are resolved through the badges manager, and ids without a badge are skipped in
     * both the offered and the selected sets; toggles store badge.code in atmosphereFilters.
     */
    private fun fillAtmosphereChips(
        filter: AtmosphereChipFilter,
        atmosphereIds: Set<String>,
        selectedAtmosphereIds: Set<String>
    ) = binding.run {
        val inflater = layoutInflater
        val atmosphere = atmosphereIds
            .mapNotNull {
                hotelsLocalApi.badgesManager().findBadge(it)
            }
            .toSet()
        val selectedAtmosphere = selectedAtmosphereIds
            .mapNotNull {
                hotelsLocalApi.badgesManager().findBadge(it)
            }
            .toSet()

        atmosphere.forEach { badge ->
            (inflater.inflate(R.layout.ta_view_filter_chip, filter, false) as? Chip)?.apply {
                id = RequestIdGenerator.nextId()
                text = filter.labelOf(badge)
                isCheckable = true
                isChecked = filter.containsOption(selectedAtmosphere, badge)
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                tag = filter.keyOf(badge)
                chipCornerRadius = DimenTokens.Radius.Default.value.dp

                setOnCheckedChangeListener { _, isChecked ->
                    hotelsLocalApi.hotelsManager().updateFilter {
                        it.copy(
                            atmosphereFilters = if (isChecked) {
                                it.atmosphereFilters + badge.code
                            } else {
                                it.atmosphereFilters - badge.code
                            }
                        )
                    }
                }

                filter.addView(this)
            }
        }

        val isEmpty = filter.children.count() == 0
        filter.isVisible = !isEmpty
        atmosphereTitle.isVisible = !isEmpty
        atmosphereDivider.isVisible = !isEmpty
    }

    /**
     * Runs for every non-null filter emission while the view lifecycle lasts.
     */
    private fun observeHotelFilters() = binding.run {
        hotelsLocalApi.hotelsManager().filterFlow().filterNotNull().collectIn(viewLifecycleOwner) {
            updateDistanceViews(it)
            updateSortText(it)
            updateHotelChainsText(it)
            updateDistrictsText(it)
            updateAgenciesText(it)
            updatePriceText(it)
            updateReviewsText(it)
            updateRatingText(it)
            updateSelectedHotelViews(it)
            updateResetButton(it)

            // Runs last because isFilterChanged reads view state, such as the value texts and the
            // selected hotel group, that the updates above have just set.
            refreshHotels(false, it)
        }
    }

    /**
     * Price and reviews also record whether the range has left the full bounds: with bounds
     * 100..250, the values [120, 250] set priceChanged to true.
     */
    private fun observeSliderChanges() = binding.run {
        costAmountRangeSlider.valueChanges().collectIn(viewLifecycleOwner) { values ->
            val minValue = values.first()
            val maxValue = values.last()
            val priceRangeChanged = minValue != minPrice || maxValue != maxPrice

            hotelsLocalApi.hotelsManager().updateFilter {
                it.copy(priceRangeFilter = values, priceChanged = priceRangeChanged)
            }
        }

        reviewCountSlider.valueChanges().collectIn(viewLifecycleOwner) { values ->
            val rangeMin = values.first()
            val rangeMax = values.last()
            val minMaxChanged = rangeMin != minReviews || rangeMax != maxReviews

            hotelsLocalApi.hotelsManager().updateFilter {
                it.copy(reviewsCountFilter = values, reviewCountChanged = minMaxChanged)
            }
        }

        ratingSlider.valueChanges().collectIn(viewLifecycleOwner) { rating ->
            hotelsLocalApi.hotelsManager().updateFilter { it.copy(ratingFilter = rating) }
        }

        // The value reported on subscription is skipped. Values are rounded by roundDistance and
        // repeats are dropped, so moves that round to the same distance cause no update.
        distanceToCenterSlider.valueChanges()
            .skipInitialValue()
            .map { it.roundDistance() }
            .distinctUntilChanged()
            .collectIn(viewLifecycleOwner) { distance ->
                hotelsLocalApi.hotelsManager().updateFilter { it.copy(distanceToCenterFilter = distance) }
            }
    }

    private fun observeSwitchChanges() = binding.run {
        hideCommonRoomsSwitch.checkedChanges().collectIn(viewLifecycleOwner) { isChecked ->
            hotelsLocalApi.hotelsManager().updateFilter { it.copy(hideCommonRoomsFilter = isChecked) }
        }

        hideNoAvailableRoomsSwitch.checkedChanges().collectIn(viewLifecycleOwner) { isChecked ->
            hotelsLocalApi.hotelsManager().updateFilter { it.copy(hideNoAvailableFilter = isChecked) }
        }
    }

    /**
     * The distance views follow the current filter; the other texts and the count follow the
     * applied filter.
     */
    private fun bindInitialFilters() {
        updateDistanceViews(hotelsLocalApi.hotelsManager().currentFilter())

        val filter = hotelsLocalApi.hotelsManager().appliedFilter()
        // With nothing applied yet (no price range or rating set: the filter is not valid), the
        // count stays at all hotels and the texts keep their layout defaults.
        if (!with(HotelFilter) { filter.isValid() }) return

        updateSortText(filter)
        updatePriceText(filter)
        updateRatingText(filter)
        updateResetButton(filter)

        // With isInit set, isFilterChanged reads the applied filter; no chips are added yet, so
        // only sliders, switches and text views count.
        refreshHotels(true, filter)
    }

    /**
     * Stored ranges take priority over the defaults; a negative stored rating means none is set,
     * so the slider start is used.
     */
    private fun bindSliders(filter: HotelFilter) = binding.run {
        val priceRange = filter.priceRangeFilter.takeIf { it.isNotEmpty() } ?: defaultPriceRange
        val reviewsRange = filter.reviewsCountFilter.takeIf { it.isNotEmpty() } ?: defaultReviewsRange
        val rating = filter.ratingFilter.takeIf { it >= 0f } ?: defaultRating

        // The price range is usable only with two distinct prices and a positive minimum. For
        // example, proposals that all cost 100 give 0..100, and the range is disabled and its text
        // hidden.
        val priceRangeEnabled = minPrice < maxPrice && minPrice > 0f
        costAmountRangeSlider.isEnabled = priceRangeEnabled
        costAmountRange.isVisible = priceRangeEnabled
        val reviewsRangeEnabled = minReviews < maxReviews && maxReviews < Float.MAX_VALUE
        reviewCountSlider.isEnabled = reviewsRangeEnabled

        // Bounds are still set in that disabled 0..100 case, and also with no prices, where they
        // become 0..Float.MAX_VALUE.
        if (priceRangeEnabled || minPrice < maxPrice && maxPrice > 0f) {
            costAmountRangeSlider.valueFrom = minPrice
            costAmountRangeSlider.valueTo = maxPrice

            costAmountRange.text = formatPriceRange(
                range = priceRange,
                nights = nights
            )
        }

        // reviewsRange is never empty, so this block always runs. When the range is disabled, the
        // text is the single minimum count, for example "5".
        if (reviewsRange.isNotEmpty() || reviewsRangeEnabled) {
            reviewCountSlider.valueFrom = minReviews
            reviewCountSlider.valueTo = maxReviews

            reviewCountValueTextView.text = when (reviewsRangeEnabled) {
                true -> formatReviewsRange(reviewsRange)
                else -> minReviews.toInt().toString()
            }
        }

        // Positions are assigned only after the bounds above are set.
        costAmountRangeSlider.values = priceRange
        reviewCountSlider.values = reviewsRange
        ratingSlider.value = rating
    }

    /**
     * Switches between the prompt text and selectedHotelGroup depending on whether a hotel is
     * chosen; checkFilterSelection reads that group's visibility.
     */
    private fun updateSelectedHotelViews(filter: HotelFilter) = binding.run {
        filter.selectedHotel?.let {
            selectedHotelTextView.text = it.name
        }

        selectedHotelTextView.isVisible = filter.selectedHotel == null
        selectedHotelGroup.isVisible = filter.selectedHotel != null
    }

    /**
     * Resets through the views, so the slider change flows and the chip and switch listeners write
     * each default into the filter one at a time.
     */
    private fun resetFilters() = binding.run {
        costAmountRangeSlider.values = defaultPriceRange
        reviewCountSlider.values = defaultReviewsRange
        ratingSlider.value = defaultRating

        paymentsChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        housingTypeChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        roomAmenitiesChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        hotelAmenitiesChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        // Unchecking the Material chips fires their listeners, which remove each selection from the
        // filter one at a time; the star chips are cleared in the filter below.
        starsFilterView.children.filterIsInstance<IconChipView>().forEach { it.isChecked = false }
        atmosphereChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        roomAmenitiesChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }
        hotelAmenitiesChipFilter.children.filterIsInstance<Chip>().forEach { it.isChecked = false }

        hideCommonRoomsSwitch.isChecked = false
        hideNoAvailableRoomsSwitch.isChecked = false

        // Sort and distance type are not backed by views here, and the star chips change the
        // filter only when clicked, so they are reset directly in the filter.
        hotelsLocalApi.hotelsManager().updateFilter(resetDistance = true) {
            it.copy(sortType = HotelSortType.default, distanceToType = HotelDistanceType.CITY_CENTER, starsFilter = emptySet())
        }
    }

    private fun clearSelectedHotel() {
        hotelsLocalApi.hotelsManager().updateFilter { it.copy(selectedHotel = null) }
    }

    /**
     * Order of steps: the ApplyFilters wish is sent, analytics reads the current filter, the
     * applied flag is written, applyFilter runs, the hotels filtered by the applied filter are
     * stored, and a new search wish is sent before the sheet closes.
     */
    private fun applyFilters() = binding.run {
        viewModel.sendWish(HotelsSearchResultViewModel.Wish.ApplyFilters)

        val filter = hotelsLocalApi.hotelsManager().currentFilter()

        // Room and hotel amenities both match against the shared amenitiesFilters ids and are
        // reported separately by slug.
        val amenities = hotelsLocalApi.hotelsManager().roomAmenities()
            .filter { filter.amenitiesFilters.contains(it.id) }
        val services = hotelsLocalApi.hotelsManager().hotelAmenities()
            .filter { filter.amenitiesFilters.contains(it.id) }

        analytics.trackEvent(
            AnalyticsEvent.FiltersApplied(
                priceRangeFilterMin = filter.priceRangeFilter.first().roundToInt(),
                priceRangeFilterMax = filter.priceRangeFilter.last().roundToInt(),
                priceCurrency = commonPrefs.selectedCurrency?.code ?: "",
                ratingFilter = filter.ratingFilter,
                distanceToCenterFilter = filter.distanceToCenterFilter.roundToInt(),
                paymentOptionFilters = ProposalOption.entries
                    .filter { filter.optionFilters.contains(it) }
                    .map { getString(it.textRes) },
                housingTypeFilters = filter.housingTypeFilters
                    .map { it.name },
                hideCommonRoomsFilter = filter.hideCommonRoomsFilter,
                hideNoAvailableFilter = filter.hideNoAvailableFilter,
                starsFilter = filter.starsFilter.toList(),
                badgesFilter = filter.atmosphereFilters.toList(),
                amenitiesSlugFilter = amenities.map { it.slug },
                servicesSlugFilter = services.map { it.slug },
                reviewsCountRange = listOf(
                    filter.reviewsCountFilter.first().toInt(),
                    filter.reviewsCountFilter.last().toInt()
                )
            )
        )

        // List equality compares contents, so a filter that keeps all 12 of 12 hotels in order
        // counts as not applied unless the sort or distance type changed.
        hotelsLocalApi.hotelsManager().updateFilter { hotelFilter ->
            hotelFilter.copy(
                applied = foundHotels != hotels ||
                    filter.sortType != HotelSortType.default ||
                    filter.distanceToType != HotelDistanceType.CITY_CENTER
            )
        }
        hotelsLocalApi.hotelsManager().applyFilter()

        hotelsLocalApi.hotelsSearch().setFilteredHotels(
            hotelsLocalApi.hotelsManager().filterHotels(hotels, hotelsLocalApi.hotelsManager().appliedFilter())
        )

        viewModel.sendWish(HotelsSearchResultViewModel.Wish.Search())

        dismiss()
    }

    /**
     * When nothing differs from the defaults, the full list is used without filtering; otherwise
     * the manager filters every hotel with the given filter.
     */
    private fun refreshHotels(isInit: Boolean, filter: HotelFilter) {
        foundHotels = when {
            !isFilterChanged(isInit) ->
                hotels
            else ->
                hotelsLocalApi.hotelsManager().filterHotels(hotels, filter)
        }
        refreshButton(foundHotels)
    }

    /**
     * With no match, apply is disabled and shows the no-hotels text; otherwise it shows the plural
     * count, for example for 1 or 12 hotels.
     */
    private fun refreshButton(foundHotels: List<FoundHotel>) = binding.run {
        applyButton.isEnabled = foundHotels.isNotEmpty()
        applyButton.text = if (foundHotels.isNotEmpty()) {
            requireContext().resources
                .getQuantityString(
                    R.plurals.ta_hotel_filters_success_button,
                    foundHotels.size,
                    foundHotels.size.toString()
                )
        } else {
            getString(R.string.ta_hotel_filters_no_hotels)
        }
    }

    private fun filterProposals(
        proposals: List<FoundHotelProposal>,
        filterByPrice: Boolean,
        minPrice: Float,
        maxPrice: Float,
        options: Set<ProposalOption>,
        hideCommonRooms: Boolean,
        priceChanged: Boolean,
        gateIds: List<Int>
    ): List<FoundHotelProposal> = binding.run {
        val from = (minPrice - 1f).toDouble()
        val to = (maxPrice + 1f).toDouble()
        proposals.filter { proposal ->
            val matchesDormitory = !(hideCommonRooms && proposal.dormitory == true)
            val matchesPrice = !priceChanged && !filterByPrice || proposal.price > from && proposal.price < to
            val matchesOptions = options.isEmpty() || proposal.proposalOptions().any { options.contains(it) }
            val matchesGate = gateIds.isEmpty() || gateIds.contains(proposal.gateId)
            matchesOptions && matchesDormitory && matchesPrice && matchesGate
        }
    }

    /**
     * Passes the current sort type; the choice comes back through the sort result listener.
     */
    private fun openSortDialog() {
        safeNavigate(HotelDialogDirections.actionOpenHotelSortDialog(hotelsLocalApi.hotelsManager().currentFilter().sortType))
    }

    private fun openChooseHotel() {
        safeNavigate(HotelDialogDirections.actionOpenChooseHotelDialog())
    }

    /**
     * Does nothing when there are no chains; otherwise the current selection is passed as the
     * dialog's starting state.
     */
    private fun openHotelChainsDialog() {
        if (hotelsLocalApi.hotelsManager().hotelChains().isEmpty()) return

        safeNavigate(
            HotelDialogDirections.actionOpenHotelsNetDialog(
                hotelsLocalApi.hotelsManager().currentFilter().hotelChains.toTypedArray()
            )
        )
    }

    /**
     * Skipped when there are no districts; the selected district ids are passed in.
     */
    private fun openDistrictsDialog() {
        if (hotelsLocalApi.hotelsManager().districts().isEmpty()) return

        safeNavigate(
            HotelDialogDirections.actionOpenHotelDistrictsDialog(
                hotelsLocalApi.hotelsManager().currentFilter().selectedDistricts.toIntArray()
            )
        )
    }

    /**
     * Skipped when the agencies manager reports no agencies.
     */
    private fun openAgenciesDialog() {
        if (!hotelsLocalApi.agenciesManager().hasAgencies()) return

        safeNavigate(
            HotelDialogDirections.actionOpenHotelAgenciesDialog(
                hotelsLocalApi.hotelsManager().currentFilter().selectedAgencies.toIntArray()
            )
        )
    }

    private fun navigateToDialog(isMapPoint: Boolean) {
        safeNavigate(HotelDialogDirections.actionOpenSelectHotelDistanceToDialog(isMapPoint))
    }

    /** Returns true when the sliders, chips, switches or selections differ from their defaults. */
    private fun isFilterChanged(isInit: Boolean = false): Boolean {
        // The applied filter is used only when the sheet opens; afterwards the current one is
        // used.
        val filter = if (isInit) {
            hotelsLocalApi.hotelsManager().appliedFilter()
        } else {
            hotelsLocalApi.hotelsManager().currentFilter()
        }

        binding.run {
            // Distance counts as changed when the rounded slider value is off the filter's
            // maximum, or sits at the maximum while the target is MAP_POINT. For example, a
            // maximum of 10000 with the slider at 10000 and MAP_POINT still gives true.
            val defaultModified = costAmountRangeSlider.values != defaultPriceRange ||
                reviewCountSlider.values != defaultReviewsRange ||
                ratingSlider.value != defaultRating ||
                distanceToCenterSlider.value.roundDistance() != filter.maxDistanceToCenter ||
                (distanceToCenterSlider.value.roundDistance() == filter.maxDistanceToCenter &&
                    filter.distanceToType == HotelDistanceType.MAP_POINT) ||
                checkFilterSelection(binding = this)

            if (defaultModified) return true
        }

        return false
    }

    /**
     * Reads the views, not the filter: checked chips or stars, either switch, a visible chosen
     * hotel, or a chains, districts or agencies text other than its "all" string each count as a
     * selection.
     */
    private fun checkFilterSelection(
        binding: TaDialogHotelFiltersBinding
    ): Boolean = binding.run {
        listOf<ViewGroup>(
            paymentsChipFilter,
            housingTypeChipFilter,
            roomAmenitiesChipFilter,
            hotelAmenitiesChipFilter
        ).any { group ->
            group.children.any { child -> (child as? Chip)?.isChecked != false }
        } ||
            starsFilterView.children.any { child -> (child as? IconChipView)?.isChecked != false } ||
            listOf<ViewGroup>(
                atmosphereChipFilter,
                roomAmenitiesChipFilter,
                hotelAmenitiesChipFilter
            ).any { group ->
                group.children.any { child -> (child as? Chip)?.isChecked != false }
            } ||
            isHideCommonRoomsChecked() || isHideNoAvailableChecked() ||
            selectedHotelGroup.isVisible ||
            hotelChainsValueTextView.text != getString(R.string.ta_hotel_filters_hotels_nets_all) ||
            districtsValueTextView.text != getString(R.string.ta_hotel_filters_districts_all) ||
            agenciesValueTextView.text != getString(R.string.ta_hotel_filters_agencies_all)
    }

    private fun isHideCommonRoomsChecked(): Boolean = binding.hideCommonRoomsSwitch.isChecked

    private fun isHideNoAvailableChecked(): Boolean = binding.hideNoAvailableRoomsSwitch.isChecked

    /**
     * Ratings below 0.1 read as "any": 0.0 shows the any text, while 4.5 uses the rating template.
     */
    private fun updateRatingText(filter: HotelFilter) = binding.run {
        ratingValueTextView.apply {
            setChangedColor(
                context = requireContext(),
                defaultValue = defaultRating,
                value = filter.ratingFilter
            )
            text = if (filter.ratingFilter < 0.1f) {
                getString(R.string.ta_hotel_filters_any)
            } else {
                getString(
                    R.string.ta_hotel_filters_rating_range,
                    filter.ratingFilter.formatRating()
                )
            }
        }
    }

    /**
     * The slider is enabled only for a real range with a finite maximum.
     */
    private fun updateDistanceViews(filter: HotelFilter) = binding.run {
        val distanceRange =
            filter.minDistanceToCenter < filter.maxDistanceToCenter &&
                filter.maxDistanceToCenter < Float.MAX_VALUE

        distanceToCenterSlider.apply {
            isEnabled = distanceRange
            valueFrom = filter.minDistanceToCenter
            valueTo = filter.maxDistanceToCenter
            // The filter's value replaces the slider value only when the slider sits on or outside
            // the bounds or the distance was reset, so a position inside the range is kept.
            if (value <= filter.minDistanceToCenter || value >= filter.maxDistanceToCenter || filter.distanceReseted) {
                value = filter.distanceToCenterFilter
            }
        }
        distanceToCenterValueTextView.isVisible = distanceRange

        if (distanceRange) {
            // Distances of 1000 and above are shown in kilometres, for example 2500 as 2.5, and
            // smaller ones as whole metres, for example 800; a value equal to the maximum picks
            // the max variant of each text.
            val distanceRangeText = if (filter.distanceToCenterFilter.toInt() >= 1000) {
                if (filter.distanceToCenterFilter.toInt() == filter.maxDistanceToCenter.toInt()) {
                    getString(
                        R.string.ta_hotel_filters_distance_km_max,
                        (filter.distanceToCenterFilter.toInt() / 1000.0).formatKilometers()
                    )
                } else {
                    getString(
                        R.string.ta_hotel_filters_distance_km,
                        (filter.distanceToCenterFilter.toInt() / 1000.0).formatKilometers()
                    )
                }
            } else {
                if (filter.distanceToCenterFilter.toInt() == filter.maxDistanceToCenter.toInt()) {
                    getString(
                        R.string.ta_hotel_filters_distance_m_max,
                        filter.distanceToCenterFilter.toInt().toString()
                    )
                } else {
                    getString(
                        R.string.ta_hotel_filters_distance_m,
                        filter.distanceToCenterFilter.toInt().toString()
                    )
                }
            }
            // The slider maximum is passed as the default value to compare against.
            distanceToCenterValueTextView.setChangedColor(
                context = requireContext(),
                defaultValue = distanceToCenterSlider.valueTo,
                value = filter.distanceToCenterFilter
            )
            distanceToCenterValueTextView.text = distanceRangeText
        }

        distanceToTypeTextView.text = hotelsLocalApi.hotelsManager()
            .distanceToName(requireContext(), filter.distanceToType, filter.distanceToPoisId)
    }

    /**
     * Shows "all" in the secondary colour when no agency is chosen, otherwise the count from the
     * agencies dialog in the primary colour.
     */
    private fun updateAgenciesText(filter: HotelFilter) = binding.run {
        agenciesValueTextView.apply {
            if (filter.selectedAgencies.isEmpty()) {
                setTextColor(secondaryColor)
                setText(R.string.ta_hotel_filters_agencies_all)
            } else {
                setTextColor(primaryColor)
                text = filter.selectedAgenciesCount.toString()
            }
        }
    }

    /**
     * Shows "all" when no district is chosen, otherwise the number of chosen districts.
     */
    private fun updateDistrictsText(filter: HotelFilter) = binding.run {
        districtsValueTextView.apply {
            if (filter.selectedDistricts.isEmpty()) {
                setTextColor(secondaryColor)
                setText(R.string.ta_hotel_filters_districts_all)
            } else {
                setTextColor(primaryColor)
                text = filter.selectedDistricts.size.toString()
            }
        }
    }

    /**
     * Shows "all" when no chain is chosen, otherwise the number of chosen chains.
     */
    private fun updateHotelChainsText(filter: HotelFilter) = binding.run {
        hotelChainsValueTextView.apply {
            if (filter.hotelChains.isEmpty()) {
                setTextColor(secondaryColor)
                setText(R.string.ta_hotel_filters_hotels_nets_all)
            } else {
                setTextColor(primaryColor)
                text = filter.hotelChains.size.toString()
            }
        }
    }

    /**
     * Updated only when the reviews range is usable, by the same test as bindSliders; otherwise
     * the text set there stays.
     */
    private fun updateReviewsText(filter: HotelFilter) = binding.run {
        reviewCountValueTextView.apply {
            if (minReviews < maxReviews && maxReviews < Float.MAX_VALUE) {
                setChangedColor(
                    context = requireContext(),
                    defaultValues = defaultReviewsRange,
                    values = filter.reviewsCountFilter
                )
                text = formatReviewsRange(filter.reviewsCountFilter)
            }
        }
    }

    /**
     * Updated only under the same price test as bindSliders, so a disabled range keeps its earlier
     * text.
     */
    private fun updatePriceText(filter: HotelFilter) = binding.run {
        costAmountRange.apply {
            if (minPrice < maxPrice && minPrice > 0f) {
                setChangedColor(
                    context = requireContext(),
                    defaultValues = defaultPriceRange,
                    values = filter.priceRangeFilter
                )
                text = formatPriceRange(
                    range = filter.priceRangeFilter,
                    nights = nights
                )
            }
        }
    }

    /**
     * Joins whole numbers with a dash: [3.0, 40.0] gives "3 - 40".
     */
    private fun formatReviewsRange(range: List<Float>): String {
        val start = range.first().toInt().toString()
        val end = range.last().toInt().toString()
        return "$start - $end"
    }

    /**
     * With per-night display each end is divided by nights, so [300, 900] over 3 nights gives 100
     * and 300 before formatPrice; the currency sign follows both ends.
     */
    private fun formatPriceRange(range: List<Float>, nights: Int): String {
        val showPriceForNight = commonPrefs.hotelDisplayPrice == HotelPriceDisplay.SINGLE.id
        val currencySign = commonPrefs.selectedCurrency?.sign
        val start = when (showPriceForNight) {
            true -> "${(range.first() / nights).formatPrice()} $currencySign"
            false -> "${range.first().formatPrice()} $currencySign"
        }
        val end = when (showPriceForNight) {
            true -> (range.last() / nights).formatPrice()
            false -> range.last().formatPrice()
        }
        return "$start - $end $currencySign"
    }

    /**
     * Also enabled by a non-default sort or distance type, the two settings that resetFilters sets
     * directly in the filter.
     */
    private fun updateResetButton(filter: HotelFilter) = binding.run {
        resetButton.isEnabled = isFilterChanged() ||
            filter.sortType != HotelSortType.default ||
            filter.distanceToType != HotelDistanceType.CITY_CENTER
    }

    /**
     * The default sort uses the secondary colour; sorting by distance shows the name of the
     * distance target instead of a fixed label.
     */
    private fun updateSortText(filter: HotelFilter) = binding.run {
        sortValueTextView.apply {
            val color = when (filter.sortType == HotelSortType.default) {
                true -> secondaryColor
                else -> primaryColor
            }
            setTextColor(color)

            val text = if (filter.sortType == HotelSortType.DISTANCE_TO_CENTER) {
                hotelsLocalApi.hotelsManager()
                    .distanceToName(requireContext(), filter.distanceToType, filter.distanceToPoisId)
            } else {
                getString(filter.sortType.textRes)
            }
            this.text = text
        }
    }

}
