package com.welvono.sdk.internal.ui.utils

/**
 * Implemented by the host so SDK screens can adjust for its bottom bars.
 */
interface BottomBarVisibilityHandler {
    val bottomBarHeight: Int
    val bottomNavViewHeight: Int
    /**
     * функция, которая позволяет скрыть/показать BottomNavigationView
     */
    fun toggleBottomBar(isVisible: Boolean)
}
