/*
 * Tells a counter callback which of its two buttons was pressed.
 */
package com.welvono.sdk.hotels.ui.views

internal enum class CounterClickType { INCREASE, DECREASE }
