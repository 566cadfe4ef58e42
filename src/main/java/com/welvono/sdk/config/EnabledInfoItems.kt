/*
 * Lists four items that can be switched on. Unlike the other config lookups, getByName is
 * case-sensitive and returns null for any name it does not recognise.
 */
package com.welvono.sdk.config

enum class EnabledInfoItems {
    ABOUT_APP, RATE_APP, SHARE_APP, FAVORITES;

    companion object {
        fun getByName(name: String): EnabledInfoItems? =
            when (name) {
                "about_app" -> ABOUT_APP
                "rate_app" -> RATE_APP
                "share_app" -> SHARE_APP
                "favorites" -> FAVORITES
                else -> null
            }
    }
}
