/*
 * Adds one tab per FavoritesTabs entry that SdkConfig enables and shows the selected one. Flights
 * appear in this fragment's list through flightsAdapter, and hotels in a child
 * HotelsFavoritesFragment placed in the hotels container. Only one of the two views is visible at
 * a time. Flight favorites are read from flightPrefs each time the flights tab is shown, and a tap
 * on one navigates to that search's results.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentFavoritesBinding
import com.welvono.sdk.feature.info.utils.FavoritesTabs
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.hotels.ui.fragments.HotelsFavoritesFragment
import com.welvono.sdk.hotels.ui.items.decorations.FullWidthDividerDecoration
import com.welvono.sdk.hotels.ui.items.decorations.VerticalSpacingDecoration
import com.welvono.sdk.internal.ui.base.BaseFragment
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.databinding.TaItemSectionHeaderBinding
import com.welvono.sdk.databinding.TaItemTicketFavoriteBinding
import com.welvono.sdk.databinding.TaItemZeroDataBinding
import com.welvono.sdk.flights.ui.builders.TicketItemBuilder
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import flightitems.TicketItem
import items.SectionHeaderItem
import items.ZeroDataItem

/**
 * The saved flight and hotel searches, one tab each as the config enables them; a tap opens the
 * search's results.
 */
internal class FavoritesFragment : BaseFragment(AppResources.layout.ta_fragment_favorites) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaFragmentFavoritesBinding.bind(view)
        binding.list.addItemDecoration(FullWidthDividerDecoration(requireContext()))
        binding.list.addItemDecoration(VerticalSpacingDecoration())
        val config = TravelSdk.config
        FavoritesTabs.entries
            .filter { if (it == FavoritesTabs.FLIGHTS) config.flightsFavoritesEnabled else config.hotelsFavoritesEnabled }
            .forEach { binding.tabs.addTab(binding.tabs.newTab().setText(it.title).setTag(it)) }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(binding, tab.tag as FavoritesTabs)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The listener is registered after the tabs are added, so the first tab, which TabLayout
        // selects as it is added, has to be shown here by hand. With both kinds disabled there is
        // no tab, and nothing is shown.
        binding.tabs.getTabAt(0)?.let { show(binding, it.tag as FavoritesTabs) }
    }

    private fun show(binding: TaFragmentFavoritesBinding, tab: FavoritesTabs) {
        binding.list.isVisible = tab == FavoritesTabs.FLIGHTS
        binding.hotels.isVisible = tab == FavoritesTabs.HOTELS
        when (tab) {
            FavoritesTabs.FLIGHTS -> {
                binding.list.adapter = flightsAdapter.apply {
                    // The favorites are rebuilt from flightPrefs on each selection, so a favorite
                    // saved elsewhere appears when the tab is shown again.
                    submitList(TicketItemBuilder(requireContext()).buildTicketItems(TravelSdkComponent.get().flightPrefs.favoriteFlights))
                }
            }
            FavoritesTabs.HOTELS -> {
                // Each hotels selection puts a new child fragment in the container, and commit
                // runs after this call returns.
                childFragmentManager.beginTransaction().replace(AppResources.id.hotels, HotelsFavoritesFragment()).commit()
            }
        }
    }

    /** The saved flight searches as TicketItemBuilder lays them out: valid ones, then past ones, or the empty state. */
    private val flightsAdapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply {
            // Each delegate is registered under its item's layout id as the view type, and the
            // adapter picks one by the item's class: TicketItem, SectionHeaderItem or
            // ZeroDataItem.
            add(AppResources.layout.ta_item_ticket_favorite, adapterDelegateViewBinding<TicketItem, Item, TaItemTicketFavoriteBinding>(
                { inflater, parent -> TaItemTicketFavoriteBinding.inflate(inflater, parent, false) }
            ) {
                binding.root.setOnClickListener {
                    // fromInfo = true tells the results screen it was opened from here.
                    findNavController().navigate(SearchDirections.openFlightsSearchResults(item.ticketsInfo, fromInfo = true))
                }
                bind {
                    binding.title.text = item.ticketsInfo.describe()
                    // Items whose isExpanded is false are drawn at half opacity.
                    binding.title.alpha = if (item.isExpanded) 1f else 0.5f
                }
            })
            add(AppResources.layout.ta_item_section_header, adapterDelegateViewBinding<SectionHeaderItem, Item, TaItemSectionHeaderBinding>(
                { inflater, parent -> TaItemSectionHeaderBinding.inflate(inflater, parent, false) }
            ) {
                bind { binding.title.text = item.title }
            })
            add(AppResources.layout.ta_item_zero_data, adapterDelegateViewBinding<ZeroDataItem, Item, TaItemZeroDataBinding>(
                { inflater, parent -> TaItemZeroDataBinding.inflate(inflater, parent, false) }
            ) {
                bind {
                    binding.image.setImageResource(item.image)
                    binding.title.setText(item.title)
                    binding.subtitle.setText(item.subtitle)
                }
            })
        },
    )

    /**
     * The route part is always present, as " — " even when both airports are null, while null
     * dates are dropped. Example: a destination of Rome with no origin and no dates gives " —
     * Rome".
     */
    private fun TicketsInfo.describe(): String =
        listOfNotNull("${from?.fullName.orEmpty()} — ${to?.fullName.orEmpty()}", dates.departDate, dates.returnDate)
            .joinToString(", ")
}
