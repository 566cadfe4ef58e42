/*
 * Builds the list delegate for sort-type rows. It inflates TaItemHotelSortBinding and sends a tap
 * either to the distance-to choice or to picking that row's sort. It binds the title and the
 * checked state, plus a subtitle for the distance row only, read from the hotels manager's current
 * filter.
 */
package com.welvono.sdk.hotels.ui.items.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.databinding.TaItemHotelSortBinding
import com.welvono.sdk.hotels.ui.items.HotelSortItem
import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.internal.ui.base.Item
import localapi.HotelsLocalApi

/**
 * A sort type's row, checked when it is the current one; the distance row names what distances
 * are measured to and opens the distance-to choice.
 */
internal object HotelSortItemDelegate {

    fun create(
        hotelsLocalApi: HotelsLocalApi,
        onSortTypeClick: (HotelSortType) -> Unit,
        onDistanceClick: () -> Unit,
    ): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<HotelSortItem, Item, TaItemHotelSortBinding>(
        { inflater, parent -> TaItemHotelSortBinding.inflate(inflater, parent, false) }
    ) {
        // The listener is set once per view holder but reads item when tapped, so it always acts
        // on the row bound at that moment.
        binding.root.setOnClickListener {
            if (item.type == HotelSortType.DISTANCE_TO_CENTER) onDistanceClick() else onSortTypeClick(item.type)
        }
        bind {
            binding.title.text = getString(item.type.textRes)
            // Every other row gets an empty subtitle, so a recycled distance row never keeps its
            // old text.
            binding.subtitle.text = if (item.type == HotelSortType.DISTANCE_TO_CENTER) {
                val filter = hotelsLocalApi.hotelsManager().currentFilter()
                hotelsLocalApi.hotelsManager().distanceToName(context, item.distanceToType, filter.distanceToPoisId)
            } else ""
            binding.check.isChecked = item.selected
        }
    }
}
