/*
 * Contract for list entries that a diff compares; the change payload defaults to null.
 */
package com.welvono.sdk.internal.ui.base

internal interface Item {
    fun <T : Item> areItemsTheSame(newItem: T): Boolean
    fun <T : Item> areContentsTheSame(newItem: T): Boolean

    fun <T : Item> getChangePayload(newItem: T): Any? = null

    val viewType: Int
}
