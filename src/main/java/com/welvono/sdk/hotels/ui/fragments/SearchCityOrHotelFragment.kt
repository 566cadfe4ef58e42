/*
 * Lets the user pick a search location in one of three ways and hands it back to the hotel search
 * form. Typed text goes through search, which cancels any earlier request, calls
 * SearchLocationsUseCase and turns the cities and hotels it returns into rows grouped under
 * section headers. Tapping a row, or a successful device location lookup, builds a
 * HotelLocationsSelection. choose sets that selection as the fragment result under
 * SearchHotelsFragment.LOCATION_REQUEST_KEY and then pops this screen. The map-point button only
 * navigates to the map fragment.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentSearchCityOrHotelBinding
import com.welvono.sdk.databinding.TaItemSearchResultBinding
import com.welvono.sdk.databinding.TaItemSectionHeaderBinding
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.SearchResultItem
import com.welvono.sdk.hotels.utils.ensureLocationEnabled
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.domain.hotels.locations.HotelsSearchDTO
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.utils.getBestLastKnownLocation
import com.welvono.sdk.internal.ui.utils.hasLocationPermission
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import com.welvono.sdk.hotels.ui.items.decorations.InsetDividerDecoration
import com.welvono.sdk.hotels.ui.items.decorations.VerticalSpacingDecoration
import items.SectionHeaderItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import usecases.SearchLocationsUseCase

/**
 * City or hotel search: cities and hotels matching the typed text; also the device's location and
 * a point chosen on the map.
 */
internal class SearchCityOrHotelFragment : BaseFragment(R.layout.ta_fragment_search_city_or_hotel) {

    @Inject
    lateinit var searchLocations: SearchLocationsUseCase

    private val binding by viewBinding(TaFragmentSearchCityOrHotelBinding::bind)
    /**
     * The running search, kept so that each new keystroke can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Registered as a field during construction, which the activity result API requires before the
     * fragment is created. The grant map is ignored: permission is checked again with
     * hasLocationPermission, and if it is still missing nothing happens.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        if (requireContext().hasLocationPermission()) chooseMyLocation()
    }

    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            add(SearchResultItem.layoutRes, adapterDelegateViewBinding<SearchResultItem, Item, TaItemSearchResultBinding>(
                { inflater, parent -> TaItemSearchResultBinding.inflate(inflater, parent, false) }
            ) {
                // Latitude and longitude are null when the row has no location; the selection
                // carries the short name, while the row itself shows fullName.
                binding.root.setOnClickListener {
                    choose(HotelLocationsSelection(item.location?.latitude, item.location?.longitude, item.name, item.searchType, item.itemId))
                }
                bind {
                    binding.name.text = item.fullName
                    binding.subtitle.text = item.subtitle
                }
            })
            add(R.layout.ta_item_section_header, adapterDelegateViewBinding<SectionHeaderItem, Item, TaItemSectionHeaderBinding>(
                { inflater, parent -> TaItemSectionHeaderBinding.inflate(inflater, parent, false) }
            ) {
                bind { binding.title.text = item.title }
            })
        },
    )

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            list.adapter = adapter
            list.addItemDecoration(InsetDividerDecoration(requireContext()))
            list.addItemDecoration(VerticalSpacingDecoration())
            // The text is trimmed before searching, so input made only of spaces clears the list
            // just as empty input does.
            searchInput.doAfterTextChanged { search(it?.toString().orEmpty().trim()) }
            myLocationBtn.setOnClickListener {
                // With permission the location is taken at once; otherwise both fine and coarse
                // permissions are requested, and the callback above continues.
                if (requireContext().hasLocationPermission()) chooseMyLocation()
                else permissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
            pointOnMapBtn.setOnClickListener { findNavController().navigate(R.id.toDotOnMapFragment) }
        }
    }

    private fun search(text: String) {
        // Cancelling first means that a slower reply for earlier text cannot overwrite the results
        // for newer text.
        searchJob?.cancel()
        if (text.isEmpty()) {
            binding.loading.isVisible = false
            binding.emptyText.isVisible = false
            adapter.submitList(emptyList())
            return
        }
        // Launched in the view's lifecycle scope, so leaving the screen cancels the request before
        // it can touch the destroyed binding.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            binding.loading.isVisible = true
            // A failed call and a missing reply both end as an empty list, so an error shows the
            // same empty message as a search with no hits.
            val items = searchLocations(text).getOrNull()?.toItems().orEmpty()
            binding.loading.isVisible = false
            binding.emptyText.isVisible = items.isEmpty()
            adapter.submitList(items)
        }
    }

    private fun HotelsSearchDTO.toItems(): List<Item> {
        // A city's subtitle is its property count: total chooses the plural form and is also the
        // number shown, so a total of 1 picks the current locale's form for 1.
        val cityItems = cities.map { city ->
            SearchResultItem(
                itemId = city.id,
                name = city.name,
                fullName = city.fullName,
                subtitle = resources.getQuantityString(
                    R.plurals.ta_hotels_search_property_types_count, city.propertyTypesCount.total, city.propertyTypesCount.total,
                ),
                count = city.propertyTypesCount.total,
                location = LatLng(city.centerCoords.lat, city.centerCoords.lon),
                searchType = HotelSearchType.CITY,
            )
        }
        // Hotel rows leave subtitle and count at their defaults and use the name as fullName too.
        val hotelItems = hotels.map { hotel ->
            SearchResultItem(
                itemId = hotel.id,
                name = hotel.name,
                fullName = hotel.name,
                location = LatLng(hotel.location.lat, hotel.location.lon),
                searchType = HotelSearchType.HOTEL,
            )
        }
        // A section gets a header only when it has rows. Example: 0 cities and 2 hotels give
        // [hotels header, hotel, hotel]; 1 city and 0 hotels give [cities header, city]; no cities
        // and no hotels give an empty list.
        return listOf(
            R.string.ta_hotels_search_cities_title to cityItems,
            R.string.ta_hotels_search_hotels_title to hotelItems,
        ).flatMap { (title, rows) -> if (rows.isEmpty()) rows else listOf(SectionHeaderItem(getString(title))) + rows }
    }

    /**
     * Reached only once location permission is held. A null last known location, or a failure
     * reported by ensureLocationEnabled, ends in the toast instead of a selection. The selection
     * uses -1 as its id, since it names no city or hotel.
     */
    private fun chooseMyLocation() {
        requireContext().ensureLocationEnabled(
            onSuccess = {
                val location = requireContext().getBestLastKnownLocation()
                if (location == null) showLocationError()
                else choose(
                    HotelLocationsSelection(
                        location.latitude, location.longitude, getString(R.string.ta_hotels_search_my_location),
                        HotelSearchType.MY_LOCATION, -1,
                    )
                )
            },
            onFailure = { showLocationError() },
        )
    }

    private fun showLocationError() {
        Toast.makeText(requireContext(), R.string.ta_hotels_geo_position_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * The result is set before popping, so the form screen, which listens under this key, receives
     * it when it comes back to the front.
     */
    private fun choose(selection: HotelLocationsSelection) {
        setFragmentResult(SearchHotelsFragment.LOCATION_REQUEST_KEY, bundleOf(SearchHotelsFragment.RESULT_KEY to selection))
        findNavController().popBackStack()
    }
}
