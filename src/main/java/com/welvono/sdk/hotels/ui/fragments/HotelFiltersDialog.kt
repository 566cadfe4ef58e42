package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.hotels.ui.models.HotelFilter
import com.welvono.sdk.internal.domain.hotels.PropertyType
import databinding.HotelFiltersBinding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class HotelFiltersDialog : DialogFragment(R.layout.ta_activity_hotels_filters) {

    private val binding by viewBinding(HotelFiltersBinding::bind)

    /**
     * Scoped to the navigation graph, so the filter state outlives this dialog and is shared with
     * other screens in that graph.
     */
    private val hotelsLocalApi: HotelsSearchFiltersViewModel by navGraphViewModels(R.id.ta_hotels_navigation)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toggles are only built when filtered data is available, but filter observation starts
        // either way.
        hotelsLocalApi.filteredHotelData?.also { data ->
            with(binding) {
                createFilters(data)
                setupFilterToggles()
            }
        }
        observeHotelFilters()
    }

    private fun HotelFiltersBinding.setupFilterToggles() {
        priceToggle.setOnCheckedChangeListener { _, isChecked ->
            val priceRange = priceRangeSlider.values
            hotelsLocalApi.filterManager.refreshFilter { hotelFilter ->
                hotelFilter.copy(priceRange = priceRange, priceRangeEnabled = isChecked)
            }
        }

        reviewsToggle.setOnCheckedChangeListener { _, isChecked ->
            val reviewsRange = reviewsRangeSlider.values
            hotelsLocalApi.filterManager.refreshFilter { hotelFilter ->
                hotelFilter.copy(reviewsRange = reviewsRange, reviewsRangeEnabled = isChecked)
            }
        }

        // Every slider move sends a new filter, so observers may get many updates during a single
        // drag.
        priceSlider.addOnChangeListener { _, value, _ ->
            hotelsLocalApi.filterManager.refreshFilter { hotelFilter ->
                hotelFilter.copy(minPrice = value)
            }
        }
    }

    // Each toggle reads the current filter when it changes, so that other filter updates are kept.
    private fun HotelFiltersBinding.createFilters(data: FilteredHotelData) {
        // Used only for the starting checked state. Click handlers read the live filter instead.
        val initialFilter = hotelsLocalApi.filterManager.currentFilter

        // proposal options
        data.options.forEach { option ->
            addToggle(option.toString(), option in initialFilter.optionFilters) { _, isChecked ->
                val options = hotelsLocalApi.filterManager.currentFilter.optionFilters.toMutableSet()
                if (isChecked) {
                    options.add(option)
                } else {
                    options.remove(option)
                }
                hotelsLocalApi.filterManager.refreshFilter { it.copy(optionFilters = options) }
            }
        }

        // housing type
        PropertyType.entries.forEach { type ->
            addToggle(type.toString(), type in initialFilter.housingTypeFilters) { _, isChecked ->
                val types = hotelsLocalApi.filterManager.currentFilter.housingTypeFilters.toMutableSet()
                if (isChecked) {
                    types.add(type)
                } else {
                    types.remove(type)
                }
                hotelsLocalApi.filterManager.refreshFilter { it.copy(housingTypeFilters = types) }
            }
        }

        // atmosphere badges
        data.badges.forEach { badge ->
            addToggle(badge.code, badge.code in initialFilter.atmosphereFilters) { _, isChecked ->
                val badges = hotelsLocalApi.filterManager.currentFilter.atmosphereFilters.toMutableSet()
                // Badges are stored by code, and the set drops duplicates, so badges sharing a
                // code toggle together.
                val code = badge.code
                if (isChecked) {
                    badges.add(code)
                } else {
                    badges.remove(code)
                }
                hotelsLocalApi.filterManager.refreshFilter { it.copy(atmosphereFilters = badges) }
            }
        }

        // stars
        data.stars.forEach { star ->
            addToggle(star.toString(), star in initialFilter.stars) { _, isChecked ->
                val stars = hotelsLocalApi.filterManager.currentFilter.stars.toMutableSet()
                if (isChecked) {
                    stars.add(star)
                } else {
                    stars.remove(star)
                }
                hotelsLocalApi.filterManager.refreshFilter { filter -> filter.copy(stars = stars) }
            }
        }

        // amenities
        data.amenities.forEach { amenity ->
            addToggle(amenity.id, amenity.id in initialFilter.amenitiesFilters) { _, isChecked ->
                val amenities = hotelsLocalApi.filterManager.currentFilter.amenitiesFilters.toMutableSet()
                // Amenities are stored by id, so two amenities with the same id share one entry in
                // the set.
                val id = amenity.id
                if (isChecked) {
                    amenities.add(id)
                } else {
                    amenities.remove(id)
                }
                hotelsLocalApi.filterManager.refreshFilter { it.copy(amenitiesFilters = amenities) }
            }
        }
    }

    private fun HotelFiltersBinding.addToggle(
        text: String,
        isChecked: Boolean,
        listener: CompoundButton.OnCheckedChangeListener
    ) {
        val toggle = CheckBox(requireContext())
        toggle.text = text
        // The checked state is set before the listener is attached, so restoring a saved selection
        // does not fire refreshFilter.
        toggle.isChecked = isChecked
        toggle.setOnCheckedChangeListener(listener)
        // Toggles are appended in build order: options, housing types, badges, stars, then
        // amenities.
        filtersLayout.addView(toggle)
    }

    private fun observeHotelFilters() {
        // Only filters that pass HotelFilter.isValid reach the view model. The collection stops
        // when the dialog's view is destroyed.
        hotelsLocalApi.filterManager.filters
            .filter { HotelFilter.isValid(it) }
            .onEach {
                // The deposit flag is passed separately, although it also sits on the filter
                // itself.
                hotelsLocalApi.onPriceFilterChanged(it, it.onlyWithDeposit)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
