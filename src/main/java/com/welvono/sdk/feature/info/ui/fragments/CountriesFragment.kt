package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaFragmentInfoBinding
import com.welvono.sdk.feature.info.ui.items.showInfoItems
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.ui.base.BaseFragment
import items.InfoItem
import java.util.Currency
import java.util.Locale

/**
 * The countries to choose from. No countries service is reachable here, so the list is the
 * platform's: ISO code, name in the current locale and the country's currency.
 */
internal class CountriesFragment : BaseFragment(AppResources.layout.ta_fragment_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commonPrefs = TravelSdkComponent.get().commonPrefs
        val binding = TaFragmentInfoBinding.bind(view)
        binding.title.setText(AppResources.string.ta_region_settings_item_country)
        val countries = countries()
        val items = countries.map { InfoItem(it.code, it.name, it.code == commonPrefs.selectedCountry?.code) }
        binding.list.showInfoItems(items) { key, _ ->
            commonPrefs.selectedCountry = countries.first { it.code == key }
            commonPrefs.setCountrySelectedByUser(true)
            findNavController().navigateUp()
        }
    }

    private fun countries(): List<CountryDTO> = Locale.getISOCountries().map { code ->
        val locale = Locale("", code)
        val currency = runCatching { Currency.getInstance(locale)?.currencyCode }.getOrNull()
        CountryDTO(code, locale.displayCountry, currency.orEmpty(), null, null)
    }.sortedBy { it.name }
}
