/*
 * Builds the list adapter delegate for SelectHotelItem rows: it claims only items of that type,
 * inflates TaItemSelectHotelBinding for each new row, and sets the row's text to the hotel name.
 * Two function objects supply the inflation step and the LayoutInflater, and bindHolder wires each
 * view holder.
 */
package com.welvono.sdk.hotels.ui.builders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.databinding.TaItemSelectHotelBinding
import com.welvono.sdk.hotels.ui.items.SelectHotelItem
import com.welvono.sdk.internal.ui.base.Item

internal object HotelSearchResultsDelegates {

    // Delegate for hotel rows; a click reports the row's hotel id.
    @JvmStatic
    fun createDelegate(
        onClickCallback: (String) -> Unit
    ): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<SelectHotelItem, Item, TaItemSelectHotelBinding>(
        ItemBindingInflater,
        { item, _, _ -> item is SelectHotelItem },
        block = { bindHolder(this, onClickCallback) },
        layoutInflater = LayoutInflaterFactory
    )

    private fun bindHolder(
        holder: AdapterDelegateViewBindingViewHolder<SelectHotelItem, TaItemSelectHotelBinding>,
        onClickCallback: (String) -> Unit
    ) {
        // The listener is set once per holder, not on each bind. holder.item is read when the
        // click happens, so a recycled row reports the hotel it shows at that moment.
        holder.binding.root.setOnClickListener {
            onClickCallback(holder.item.hotelId)
        }

        // This runs on every bind, so the text follows the row's current item.
        holder.bind {
            val view = holder.binding.root
            view.text = holder.item.hotelName
        }
    }

    /**
     * The row is inflated with attachToParent false because the list attaches the row view itself.
     */
    object ItemBindingInflater : (LayoutInflater, ViewGroup) -> TaItemSelectHotelBinding {
        override fun invoke(
            inflater: LayoutInflater, viewGroup: ViewGroup
        ) = TaItemSelectHotelBinding.inflate(inflater, viewGroup, false)
    }

    object LayoutInflaterFactory : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater =
            LayoutInflater.from(parent.context)
    }
}
