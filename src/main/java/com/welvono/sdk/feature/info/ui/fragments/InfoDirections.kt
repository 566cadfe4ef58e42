/*
 * Builds navigation directions for the info screen's actions. Four of them carry no arguments; the
 * web view dialog action packs a title and a URL into a Bundle. Callers go through the companion
 * factories only, because the constructor and the argument-carrying class are private.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R

class InfoDirections private constructor() {
    private data class OpenWebViewDialog(
        val title: String,
        val url: String
    ) : NavDirections {
        override val actionId: Int = R.id.openWebViewDialog

        /**
         * A new Bundle is built on each read, with the keys "title" and "url"; the receiving
         * destination must read the same key names.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                result.putString("url", this.url)
                return result
            }
    }

    companion object Actions {
        fun openWebViewDialog(title: String, url: String): NavDirections =
            OpenWebViewDialog(title, url)

        fun openPriceDisplayFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.openPriceDisplayFragment)

        fun openRegionSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.openRegionSettingsFragment)

        fun toAboutAppFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toAboutAppFragment)

        fun toFavoritesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toFavoritesFragment)
    }
}
