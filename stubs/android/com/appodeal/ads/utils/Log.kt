// Stand-in for the Appodeal ads SDK's log levels (see stubs/android/com/appodeal/ads/Appodeal.kt).
package com.appodeal.ads.utils

object Log {
    enum class LogLevel { none, debug, verbose }
}
