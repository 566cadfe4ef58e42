/*
 * Shows two single-choice lists, one for flights and one for hotels, each hidden when its config
 * switch is off. Every row is an enum entry keyed by name, and it is checked when its id equals
 * the id saved in commonPrefs. A tap saves the entry's id and rebuilds both lists so the check
 * mark moves.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentPriceDisplayBinding
import com.welvono.sdk.feature.info.ui.items.showInfoItems
import com.welvono.sdk.feature.info.utils.HotelPriceDisplay
import com.welvono.sdk.feature.info.utils.PriceDisplayType
import com.welvono.sdk.flights.utils.FlightPriceDisplay
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.Item
import items.InfoItem

/**
 * Flight prices for all passengers or one, hotel prices for all nights or one, as the config
 * enables them; the choice is saved in CommonPreferences.
 */
internal class PriceDisplayFragment : BaseFragment(AppResources.layout.ta_fragment_price_display) {

    /**
     * Read through TravelSdkComponent on each access rather than held.
     */
    private val commonPrefs get() = TravelSdkComponent.get().commonPrefs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaFragmentPriceDisplayBinding.bind(view)
        binding.flightsTitle.isVisible = TravelSdk.config.flightsPriceSettingsEnabled
        binding.flightsList.isVisible = TravelSdk.config.flightsPriceSettingsEnabled
        binding.hotelsTitle.isVisible = TravelSdk.config.hotelsPriceSettingsEnabled
        binding.hotelsList.isVisible = TravelSdk.config.hotelsPriceSettingsEnabled
        // Hidden lists are filled too; only their visibility depends on the config.
        show(binding)
    }

    private fun show(binding: TaFragmentPriceDisplayBinding) {
        binding.flightsList.showInfoItems(items(PriceDisplayType.FLIGHT)) { key, _ ->
            choose(PriceDisplayType.FLIGHT, key)
            // Rebuilding sets new adapters on both lists, so the other list is also redrawn from
            // its saved value.
            show(binding)
        }
        binding.hotelsList.showInfoItems(items(PriceDisplayType.HOTEL)) { key, _ ->
            choose(PriceDisplayType.HOTEL, key)
            show(binding)
        }
    }

    private fun items(type: PriceDisplayType): List<Item> = when (type) {
        PriceDisplayType.FLIGHT -> FlightPriceDisplay.entries.map {
            InfoItem(it.name, getString(it.title), it.id == commonPrefs.flightDisplayPrice)
        }
        PriceDisplayType.HOTEL -> HotelPriceDisplay.entries.map {
            InfoItem(it.name, getString(it.title), it.id == commonPrefs.hotelDisplayPrice)
        }
    }

    private fun choose(type: PriceDisplayType, key: String) = when (type) {
        // valueOf turns the row key back into the entry whose name built it.
        PriceDisplayType.FLIGHT -> commonPrefs.setFlightDisplayPrice(FlightPriceDisplay.valueOf(key).id)
        PriceDisplayType.HOTEL -> commonPrefs.setHotelDisplayPrice(HotelPriceDisplay.valueOf(key).id)
    }
}
