/*
 * Runs a hotel search for the navigation arguments and shows the results as a list or a clustered
 * map. It is driven by HotelsSearchResultViewModel, which is scoped to the hotels_search_results
 * graph. The view sends Search wishes and renders each state in two collectors: one for the list
 * and buttons, and one inside the map callback that rebuilds the clusters. Sorting, filters and
 * saving a favourite go through HotelsLocalApi's hotels manager and the SDK's hotel prefs. A tap
 * on a hotel in the list or on the map opens HotelDialog.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.graphics.Color
import android.os.Bundle
import com.welvono.sdk.hotels.ui.builders.hotelDetails
import com.welvono.sdk.internal.ui.utils.followLifecycle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.clustering.ClusterManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentHotelsSearchResultsBinding
import com.welvono.sdk.databinding.TaItemFoundHotelBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.FoundHotelItem
import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel.Wish
import com.welvono.sdk.hotels.ui.views.BadgesView
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.hotels.utils.FoundHotelMarker
import com.welvono.sdk.hotels.utils.HotelClusterRenderer
import com.welvono.sdk.hotels.utils.formatSelectedDates
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import com.welvono.sdk.internal.utils.PriceFormatter
import com.welvono.sdk.feature.info.utils.HotelPriceDisplay
import com.welvono.sdk.internal.di.TravelSdkComponent
import java.time.temporal.ChronoUnit
import com.welvono.sdk.internal.utils.formatNumber
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import javax.inject.Inject
import localapi.HotelsLocalApi

/**
 * The hotels found for the form's search (or a favourite search): placeholder cards while it loads,
 * then the hotels with their stars, badges and prices through the applied filter and sort; nothing found and a failed search (with
 * retry) have their own states.
 */
internal class HotelsSearchResultFragment : BaseFragment(R.layout.ta_fragment_hotels_search_results) {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private val binding by viewBinding(TaFragmentHotelsSearchResultsBinding::bind)
    private val args by navArgs<HotelsSearchResultFragmentArgs>()

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    /**
     * Graph-scoped, so the results and state outlive this view while the graph stays on the back
     * stack.
     */
    override val viewModel: HotelsSearchResultViewModel by navGraphViewModels(R.id.hotels_search_results) { vmFactory }

    override fun inject() = HotelsComponent.get().inject(this)

    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply { add(FoundHotelItem.layoutRes, foundHotelDelegate()) },
    )

    /**
     * The chosen sort (with its distance point, which the sort sheet writes into the filter)
     * applies at once; set when the sort opens, as the filters sheet listens to the same key.
     */
    private fun listenToSort() {
        // Registering again replaces any earlier listener for this key, so opening the sort sheet
        // many times does not stack listeners.
        setFragmentResultListener(HotelSortDialog.REQUEST_KEY) { _, bundle ->
            (bundle.get(HotelSortDialog.RESULT_KEY) as? HotelSortType)?.let { sortType ->
                val distance = hotelsLocalApi.hotelsManager().currentFilter()
                hotelsLocalApi.hotelsManager().restoreFilter()
                hotelsLocalApi.hotelsManager().updateFilter {
                    it.copy(
                        sortType = sortType, distanceToType = distance.distanceToType,
                        distanceToPoisId = distance.distanceToPoisId, centerCoords = distance.centerCoords,
                    )
                }
                // The order is restore, update with sort and distance, then apply, so the Search
                // sent next sees the applied filter. Search is sent with no requirements.
                hotelsLocalApi.hotelsManager().applyFilter()
                viewModel.sendWish(Wish.Search())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val requirements = args.hotelsSearchRequirements
        // Null parts are dropped, so the title can be a single line.
        binding.title.text = listOfNotNull(
            requirements.cityOrHotel,
            requireContext().formatSelectedDates(requirements.periodDates),
        ).joinToString("\n")
        binding.list.adapter = adapter
        binding.sortBtn.setOnClickListener {
            listenToSort()
            // The sort sheet opens with the applied filter's sort type.
            findNavController().navigate(R.id.openHotelSortDialog, HotelSortDialogArgs(hotelsLocalApi.hotelsManager().appliedFilter().sortType).toBundle())
        }
        binding.filtersBtn.setOnClickListener { findNavController().navigate(R.id.openFiltersDialog) }
        // Switches between map and list, and the list shows whenever the map is hidden.
        binding.mapBtn.setOnClickListener { showMap(!binding.map.isVisible) }
        // Shown only when the SDK config enables hotel favourites.
        binding.saveBtn.isVisible = TravelSdk.config.hotelsFavoritesEnabled
        binding.saveBtn.setOnClickListener {
            with(TravelSdkComponent.get().hotelPrefs) {
                // Appends only when the search is not yet saved, so repeated taps add no
                // duplicate. The button then stays disabled until the view is created again.
                if (requirements !in getHotelSearchRequirements()) setHotelSearchRequirements(getHotelSearchRequirements() + requirements)
            }
            it.isEnabled = false
        }
        binding.map.followLifecycle(viewLifecycleOwner, savedInstanceState)
        binding.map.getMapAsync { googleMap ->
            val clusterManager = ClusterManager<FoundHotelMarker>(requireContext(), googleMap)
            clusterManager.renderer = HotelClusterRenderer(requireContext(), googleMap, clusterManager, "")
            // The cluster manager takes camera idle events, which recluster the markers, and
            // marker clicks.
            googleMap.setOnCameraIdleListener(clusterManager)
            googleMap.setOnMarkerClickListener(clusterManager)
            // openHotel returns true, which tells the cluster manager the click is handled.
            clusterManager.setOnClusterItemClickListener { openHotel(it.foundHotel) }
            // A second state collector, started only once the map is ready. Each state clears and
            // re-adds every marker, so the map matches the current list.
            viewModel.state.collectInLifecycle(viewLifecycleOwner) { state ->
                clusterManager.clearItems()
                clusterManager.addItems(markers(state))
                clusterManager.cluster()
                // The camera moves to the first hotel on each emitted state.
                markers(state).firstOrNull()?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it.position, MAP_ZOOM)) }
            }
        }
        binding.retryBtn.setOnClickListener { viewModel.sendWish(Wish.Search(requirements)) }
        // Each view creation sends a Search with the arguments' requirements.
        viewModel.sendWish(Wish.Search(requirements))
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state.loading
            binding.errorGroup.isVisible = state.error != null
            // The empty text shows only after a load with no error and no items.
            binding.emptyText.isVisible = !state.loading && state.error == null && state.items.isEmpty()
            // Sort and filters stay disabled while loading and after a failure.
            binding.sortBtn.isEnabled = !state.loading && state.error == null
            binding.filtersBtn.isEnabled = !state.loading && state.error == null
            adapter.submitList(state.items)
        }
    }

    /** The map's markers: one for each hotel of the list. */
    fun markers(state: HotelsSearchResultViewModel.State = viewModel.state.value): List<FoundHotelMarker> =
        state.items.map { FoundHotelMarker(it.hotelData, state.loading) }

    /**
     * Map and list never show together, and the button names the view it switches to.
     */
    private fun showMap(show: Boolean) = with(binding) {
        map.isVisible = show
        list.isVisible = !show
        mapBtn.setText(if (show) R.string.ta_hotels_search_results_list else R.string.ta_hotels_search_results_map)
    }

    private fun foundHotelDelegate() = adapterDelegateViewBinding<FoundHotelItem, Item, TaItemFoundHotelBinding>(
        { inflater, parent -> TaItemFoundHotelBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { openHotel(item.hotelData) }
        bind {
            val hotel = item.hotelData
            binding.name.text = hotel.name
            binding.stars.setRating(hotel.stars)
            binding.details.text = context.hotelDetails(hotel, distanceText(hotel))
            binding.badges.setVariants(hotelsLocalApi.badgesManager().cardBadges(hotel).map {
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse.
                BadgesView.BadgeItem(it.label, Color.parseColor(it.color), R.attr.ta_onPrimary)
            })
            // When the display pref is SINGLE, the price is divided by the nights, so 300 over a
            // 3-night stay shows 100. Otherwise the price shows as is.
            binding.price.text = hotel.price?.let { PriceFormatter.format(it / shownNights(), hotel.currency) }
                ?: getString(R.string.ta_hotels_search_results_no_rooms)
        }
    }

    /** The hotel's preview, which opens its page. */
    private fun openHotel(hotel: FoundHotel): Boolean {
        findNavController().navigate(HotelSearchDirections.actionOpenHotelDialog(hotel))
        return true
    }

    /** The nights that a shown price covers: one when the user asks for prices per night, else the stay's. */
    private fun shownNights(): Long {
        // Any display setting other than SINGLE returns 1, which leaves the price unchanged.
        if (TravelSdkComponent.get().commonPrefs.hotelDisplayPrice != HotelPriceDisplay.SINGLE.id) return 1
        val dates = args.hotelsSearchRequirements.periodDates
        // A missing check-in or check-out returns 1. A same-day or reversed pair gives 0 or less,
        // which is raised to 1 so the price is never divided by zero. For example, check-in on the
        // 10th and check-out on the 13th give 3.
        return ChronoUnit.DAYS.between(dates.checkIn ?: return 1, dates.checkOut ?: return 1).coerceAtLeast(1)
    }

    /**
     * At 1000 m or more the distance shows in kilometres, so 2500 goes to formatNumber as 2.5.
     * Below that it shows as whole metres, such as 850.
     */
    private fun distanceText(hotel: FoundHotel) = if (hotel.distanceToCenter >= 1000) {
        getString(R.string.ta_hotels_search_results_distance_from_center_km, formatNumber(hotel.distanceToCenter / 1000.0))
    } else {
        getString(R.string.ta_hotels_search_results_distance_from_center_m, hotel.distanceToCenter.toString())
    }

    private companion object {
        /**
         * Wider than the hotel map's zoom of 14, so more hotels fit on screen.
         */
        const val MAP_ZOOM = 12F
    }
}
