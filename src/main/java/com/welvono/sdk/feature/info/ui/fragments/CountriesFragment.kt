/*
 * Loads the country list on the view's lifecycle scope and shows it as info rows, with the saved
 * country checked. On a tap, it saves the choice, marks it as made by the user and returns to the
 * previous screen.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaFragmentInfoBinding
import com.welvono.sdk.feature.info.services.RegionService
import com.welvono.sdk.feature.info.ui.items.showInfoItems
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.network.utils.toResult
import com.welvono.sdk.internal.ui.base.BaseFragment
import items.InfoItem
import kotlinx.coroutines.launch

/**
 * The countries to choose from, as the travel API gives them in the app's language; the skeleton
 * shows while they load.
 */
internal class CountriesFragment : BaseFragment(AppResources.layout.ta_fragment_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = TravelSdkComponent.get()
        val commonPrefs = component.commonPrefs
        val binding = TaFragmentInfoBinding.bind(view)
        binding.title.setText(AppResources.string.ta_region_settings_item_country)
        binding.skeleton.isVisible = true
        // The request is tied to the view's lifecycle, so it is cancelled if the view goes away
        // before it returns. A failed request gives an empty list, and the skeleton is still
        // hidden.
        viewLifecycleOwner.lifecycleScope.launch {
            val countries = component.retrofit.create(RegionService::class.java).countries(component.localeFlow.value)
                .toResult({ body, _ -> body }).getOrDefault(emptyList())
            binding.skeleton.isVisible = false
            val items = countries.map { InfoItem(it.code, it.name, it.code == commonPrefs.selectedCountry?.code) }
            binding.list.showInfoItems(items) { key, _ ->
                commonPrefs.selectedCountry = countries.first { it.code == key }
                commonPrefs.setCountrySelectedByUser(true)
                findNavController().navigateUp()
            }
        }
    }
}
