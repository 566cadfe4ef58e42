/*
 * Lists the language, country and currency rows, each showing its current value from commonPrefs.
 * Language is chosen in a dialog on this screen, which then redraws the rows. Country and currency
 * open their own screens, and the rows are rebuilt when this view is created again on return.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaFragmentInfoBinding
import com.welvono.sdk.feature.info.ui.items.showInfoItems
import com.welvono.sdk.feature.info.utils.RegionSettings
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.ui.base.BaseFragment
import items.InfoItem
import java.util.Locale

/**
 * The chosen language, country and currency; each row opens its choice.
 */
internal class RegionSettingsFragment : BaseFragment(AppResources.layout.ta_fragment_info) {

    private val component get() = TravelSdkComponent.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaFragmentInfoBinding.bind(view)
        binding.title.setText(AppResources.string.ta_region_settings_subtitle)
        show(binding)
    }

    private fun show(binding: TaFragmentInfoBinding) {
        // A row reads "title: value", and with nothing saved the value part is empty.
        val items = RegionSettings.entries.map { InfoItem(it.name, "${getString(it.title)}: ${chosen(it)}") }
        binding.list.showInfoItems(items) { key, _ ->
            when (RegionSettings.valueOf(key)) {
                RegionSettings.APP_LANGUAGE -> chooseLanguage { show(binding) }
                RegionSettings.COUNTRY -> findNavController().navigate(CountryCurrencyDirections.openCountriesFragment())
                RegionSettings.CURRENCY -> findNavController().navigate(CountryCurrencyDirections.openCurrenciesFragment())
            }
        }
    }

    private fun chosen(row: RegionSettings): String = when (row) {
        // Without a saved language, the SDK's current locale is named instead. The name is given
        // in the device's default language.
        RegionSettings.APP_LANGUAGE -> Locale(component.commonPrefs.selectedLanguage ?: component.localeFlow.value).displayLanguage
        RegionSettings.COUNTRY -> component.commonPrefs.selectedCountry?.name.orEmpty()
        RegionSettings.CURRENCY -> component.commonPrefs.selectedCurrency?.let { "${it.name} (${it.code})" }.orEmpty()
    }

    /**
     * The languages that the platform knows; the choice is saved and becomes the SDK's locale.
     */
    private fun chooseLanguage(onChosen: () -> Unit) {
        // Locales are reduced to their language codes, with empty codes and repeats dropped, then
        // sorted by displayed name. Example: en_US and en_GB both give a single "en".
        val languages = Locale.getAvailableLocales().map { it.language }.filter { it.isNotEmpty() }.distinct()
            .sortedBy { Locale(it).displayLanguage }
        // indexOf gives -1 when the current code is not in the list, and the dialog then opens
        // with nothing checked.
        val current = languages.indexOf(component.commonPrefs.selectedLanguage ?: component.localeFlow.value)
        AlertDialog.Builder(requireContext())
            .setTitle(AppResources.string.ta_region_settings_item_app_language)
            .setSingleChoiceItems(languages.map { Locale(it).displayLanguage }.toTypedArray(), current) { dialog, which ->
                component.commonPrefs.setSelectedLanguage(languages[which])
                // The saved preference is what this screen shows later, while localeFlow is what
                // the country and currency requests read for their locale.
                component.localeFlow.value = languages[which]
                dialog.dismiss()
                onChosen()
            }
            .show()
    }
}
