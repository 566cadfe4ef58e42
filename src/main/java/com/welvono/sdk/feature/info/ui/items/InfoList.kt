package com.welvono.sdk.feature.info.ui.items

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.welvono.sdk.feature.info.ui.items.delegates.ClickableItemDelegate
import com.welvono.sdk.internal.ui.base.Item

/**
 * Shows [items] as clickable info rows; a tap reports the row's key and text.
 */
internal fun RecyclerView.showInfoItems(items: List<Item>, onClick: (key: String, value: String) -> Unit) {
    // A layout manager already set by the caller or by an earlier call is kept.
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    // A new adapter on every call, so callers redraw by calling this again.
    adapter = ListDelegationAdapter(ClickableItemDelegate.createDelegate(onClick)).apply { this.items = items }
}
