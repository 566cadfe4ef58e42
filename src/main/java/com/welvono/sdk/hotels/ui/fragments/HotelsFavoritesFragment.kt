package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentHotelsFavoritesBinding
import com.welvono.sdk.databinding.TaItemFavoriteHotelBinding
import com.welvono.sdk.feature.info.ui.fragments.SearchDirections
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.FavoriteHotelItem
import com.welvono.sdk.hotels.utils.formatGuests
import com.welvono.sdk.hotels.utils.formatSelectedDates
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import adapters.ItemsAdapter
import adapters.ItemsDelegateManager

/**
 * The saved hotel searches (the Info favourites' hotels tab): a tap opens the search's results;
 * the star unmarks a search, which leaves the saved ones, or marks it again.
 */
internal class HotelsFavoritesFragment : BaseFragment(R.layout.ta_fragment_hotels_favorites) {

    private val binding by viewBinding(TaFragmentHotelsFavoritesBinding::bind)

    override fun inject() = HotelsComponent.get().inject(this)

    private val adapter = ItemsAdapter<Item>(
        CommonDiffutilCallback,
        ItemsDelegateManager<Item>().apply { add(FavoriteHotelItem.layoutRes, favoriteHotelDelegate()) },
    )

    /** The rows, marked or not since the screen opened; the list shows each new value. */
    private var items = emptyList<FavoriteHotelItem>()
        set(value) {
            field = value
            // Every assignment is resubmitted, so the stars always match the rows.
            adapter.submitList(value)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = adapter
        // The saved searches are read once for each view. Rows are not dropped until the screen
        // opens again.
        items = TravelSdkComponent.get().hotelPrefs.getHotelSearchRequirements().map { FavoriteHotelItem(it) }
    }

    /** Flips the mark of [requirements]' row; the saved searches are then the marked rows. */
    private fun toggle(requirements: HotelSearchRequirements) {
        // Rows match by equality, so equal saved searches flip together. An unmarked row stays, so
        // it can be marked again.
        items = items.map { if (it.requirements == requirements) FavoriteHotelItem(requirements, !it.favorite) else it }
        // Saved after every tap, in the rows' order.
        TravelSdkComponent.get().hotelPrefs.setHotelSearchRequirements(items.filter { it.favorite }.map { it.requirements })
    }

    private fun favoriteHotelDelegate() = adapterDelegateViewBinding<FavoriteHotelItem, Item, TaItemFavoriteHotelBinding>(
        { inflater, parent -> TaItemFavoriteHotelBinding.inflate(inflater, parent, false) }
    ) {
        // The listener reads item when tapped, not when set, so it follows the row the holder is
        // bound to.
        binding.root.setOnClickListener {
            findNavController().navigate(SearchDirections.openHotelSearchFavorites(item.requirements))
        }
        // The star only flips the mark; saving is left to toggle.
        binding.favorite.setOnClickListener { toggle(item.requirements) }
        bind {
            binding.title.text = item.requirements.describe()
            binding.favorite.setImageResource(if (item.favorite) R.drawable.ta_ic_star else R.drawable.ta_ic_star_outline)
        }
    }

    /** The place, the dates and the guests, as the search form shows them. */
    private fun HotelSearchRequirements.describe(): String = with(requireContext()) {
        // A null place is dropped rather than printed.
        listOfNotNull(cityOrHotel, formatSelectedDates(periodDates), formatGuests(guestsInfo)).joinToString(", ")
    }
}
