package com.welvono.sdk.internal.ui.utils

/**
 * Implemented by the host activity that shows the bottom tabs.
 */
interface TabSelector {
    /**
     * Moves the host back to its first bottom tab.
     */
    fun selectFirstTab()
}
