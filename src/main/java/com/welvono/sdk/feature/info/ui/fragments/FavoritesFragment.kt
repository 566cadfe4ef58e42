package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentFavoritesBinding
import com.welvono.sdk.feature.info.ui.items.showInfoItems
import com.welvono.sdk.feature.info.utils.FavoritesTabs
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.internal.ui.base.BaseFragment
import items.InfoItem

/**
 * The saved flight and hotel searches, one tab each as the config enables them; a tap opens the
 * search's results.
 */
internal class FavoritesFragment : BaseFragment(AppResources.layout.ta_fragment_favorites) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaFragmentFavoritesBinding.bind(view)
        val config = TravelSdk.config
        FavoritesTabs.entries
            .filter { if (it == FavoritesTabs.FLIGHTS) config.flightsFavoritesEnabled else config.hotelsFavoritesEnabled }
            .forEach { binding.tabs.addTab(binding.tabs.newTab().setText(it.title).setTag(it)) }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(binding, tab.tag as FavoritesTabs)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        binding.tabs.getTabAt(0)?.let { show(binding, it.tag as FavoritesTabs) }
    }

    private fun show(binding: TaFragmentFavoritesBinding, tab: FavoritesTabs) {
        when (tab) {
            FavoritesTabs.FLIGHTS -> {
                val flights = TravelSdkComponent.get().flightPrefs.favoriteFlights
                binding.list.showInfoItems(flights.mapIndexed { i, it -> InfoItem("$i", it.describe()) }) { key, _ ->
                    findNavController().navigate(SearchDirections.openFlightsSearchResults(flights[key.toInt()], fromInfo = true))
                }
            }
            FavoritesTabs.HOTELS -> {
                val hotels = TravelSdkComponent.get().hotelPrefs.getHotelSearchRequirements()
                binding.list.showInfoItems(hotels.mapIndexed { i, it -> InfoItem("$i", it.describe()) }) { key, _ ->
                    findNavController().navigate(SearchDirections.openHotelSearchFavorites(hotels[key.toInt()]))
                }
            }
        }
    }

    private fun TicketsInfo.describe(): String =
        listOfNotNull("${from?.fullName.orEmpty()} — ${to?.fullName.orEmpty()}", dates.departDate, dates.returnDate)
            .joinToString(", ")

    private fun HotelSearchRequirements.describe(): String =
        listOfNotNull(cityOrHotel, periodDates.checkIn, periodDates.checkOut).joinToString(", ")
}
