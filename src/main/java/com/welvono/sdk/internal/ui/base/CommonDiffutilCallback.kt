/*
 * Hands DiffUtil's three questions to the items themselves.
 */
package com.welvono.sdk.internal.ui.base

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Compares items by what they say of themselves. */
internal object CommonDiffutilCallback : DiffUtil.ItemCallback<Item>() {
    /**
     * Items of different view types never count as the same, whatever their own areItemsTheSame
     * says.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem.viewType == newItem.viewType && oldItem.areItemsTheSame(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.areContentsTheSame(newItem)

    /**
     * The payload is whatever the old item derives from the new one.
     */
    override fun getChangePayload(oldItem: Item, newItem: Item): Any? = oldItem.getChangePayload(newItem)
}
