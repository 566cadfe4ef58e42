// Stand-in for the Appodeal ads SDK, which no registry here serves: the members that the SDK calls,
// keeping what it was told and showing no ads.
package com.appodeal.ads

import android.content.Context
import com.appodeal.ads.utils.Log

object Appodeal {
    var logLevel: Log.LogLevel = Log.LogLevel.none
        private set
    var initializedAdTypes: Int = 0
        private set
    var autoCacheAdTypes: Int = 0
        private set
    var videosMutedIfCallsMuted: Boolean = false
        private set

    fun setLogLevel(level: Log.LogLevel) {
        logLevel = level
    }

    fun muteVideosIfCallsMuted(muted: Boolean) {
        videosMutedIfCallsMuted = muted
    }

    fun initialize(context: Context, appKey: String, adTypes: Int) {
        initializedAdTypes = adTypes
    }

    fun setAutoCache(adTypes: Int, autoCache: Boolean) {
        // Replaces every type's setting; Appodeal changes only those given.
        autoCacheAdTypes = if (autoCache) adTypes else 0
    }
}
