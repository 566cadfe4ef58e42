/*
 * Builds the adapter delegate that inflates the footer layout for FooterItem entries.
 */
package com.welvono.sdk.internal.ui.views.items.delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.welvono.sdk.databinding.TaItemFooterBinding
import com.welvono.sdk.internal.ui.base.Item
import items.FooterItem

/** The space at the end of a list ([FooterItem]). */
internal object FooterItemDelegate {

    /**
     * The empty block binds nothing, since a footer shows no data; the delegate only inflates the
     * view.
     */
    fun create(): AdapterDelegate<List<Item>> = adapterDelegateViewBinding<FooterItem, Item, TaItemFooterBinding>(
        { inflater, parent -> TaItemFooterBinding.inflate(inflater, parent, false) }
    ) {}
}
