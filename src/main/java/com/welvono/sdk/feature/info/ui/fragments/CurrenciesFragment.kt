/*
 * Builds the currency rows in one coroutine. It may first refresh the cache from the API, then
 * picks the list, then adds the show-all row when that list hides some currencies. A tap on a
 * currency saves it as the user's choice and pops back to the region settings screen, past both
 * currency screens.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaFragmentInfoBinding
import com.welvono.sdk.feature.info.services.RegionService
import com.welvono.sdk.feature.info.ui.items.showInfoItems
import com.welvono.sdk.internal.core.utils.InitialCurrencies
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.network.utils.toResult
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.toCurrencyDTO
import items.InfoItem
import kotlinx.coroutines.launch

/**
 * The currencies to choose from: the popular ones and a row that opens them all (the "showAll"
 * argument). The popular list fetches the travel API's currencies into the cache, which the full
 * list reads; the initial currencies stand in while nothing is cached.
 */
internal class CurrenciesFragment : BaseFragment(AppResources.layout.ta_fragment_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = TravelSdkComponent.get()
        val commonPrefs = component.commonPrefs
        val binding = TaFragmentInfoBinding.bind(view)
        binding.title.setText(AppResources.string.ta_currency_fragment_title)
        val showAll = arguments?.getBoolean(SHOW_ALL) == true
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the popular screen fetches. The full screen opened from it reads what that
            // fetch cached, and a failed fetch leaves the cache as it was.
            if (!showAll) {
                component.retrofit.create(RegionService::class.java).currencies(component.localeFlow.value)
                    .toResult({ body, _ -> body }).onSuccess { commonPrefs.cachedCurrencies = it }
            }
            val currencies = commonPrefs.cachedCurrencies.ifEmpty { InitialCurrencies.entries.map { it.toCurrencyDTO(requireContext()) } }
            // popular is nullable, and null counts as not popular. If no currency is popular,
            // every currency is shown. Example: 40 cached with 8 popular gives 8 rows plus the
            // show-all row, while 0 popular gives all 40 rows and no extra row.
            val shown = if (showAll) currencies else currencies.filter { it.popular == true }.ifEmpty { currencies }
            val items = shown.map { InfoItem(it.code, "${it.name} (${it.code})", it.code == commonPrefs.selectedCurrency?.code) }
            val showAllRow = if (shown.size < currencies.size) {
                listOf(InfoItem(SHOW_ALL, getString(AppResources.string.ta_currency_item_show_all)))
            } else {
                emptyList()
            }
            binding.list.showInfoItems(items + showAllRow) { key, _ ->
                if (key == SHOW_ALL) {
                    findNavController().navigate(CurrenciesDirections.openCurrenciesFragment())
                } else {
                    commonPrefs.selectedCurrency = currencies.first { it.code == key }
                    commonPrefs.setCurrencySelectedByUser(true)
                    // false keeps regionSettingsFragment on the stack and removes every screen
                    // above it.
                    findNavController().popBackStack(AppResources.id.regionSettingsFragment, false)
                }
            }
        }
    }

    private companion object {
        const val SHOW_ALL = "showAll"
    }
}
