/*
 * Represents a gate in a list by id and name plus a received flag; items are matched by id, and
 * only the received flag is treated as content.
 */
package com.welvono.sdk.hotels.ui.items

import androidx.annotation.LayoutRes
import com.welvono.sdk.R.layout
import com.welvono.sdk.internal.ui.base.Item

internal data class FoundGateItem(
    val id: Int,
    val name: String,
    val received: Boolean = false
) : Item {

    override val viewType: Int = layoutRes

    companion object {
        @get:LayoutRes
        val layoutRes: Int
            get() = layout.ta_item_found_gate
    }

    override fun <T : Item> areItemsTheSame(newItem: T): Boolean {
        return newItem is FoundGateItem && id == newItem.id
    }

    override fun <T : Item> areContentsTheSame(newItem: T): Boolean {
        return newItem is FoundGateItem && received == newItem.received
    }

    /**
     * The payload is true only when the received flag differs (for example false to true gives
     * true); equal flags give false, and a non-gate item gives null.
     */
    override fun <T : Item> getChangePayload(newItem: T): Any? {
        return if (newItem !is FoundGateItem) null
        else received != newItem.received
    }
}
