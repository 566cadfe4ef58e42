/*
 * Wraps android.util.Log: Logger and the top-level log go through a TaggedLogger, which holds only
 * its tag, while TaLog and logError hand over a throwable so logcat also prints its stack trace.
 */
package logging

import android.util.Log

/**
 * The SDK's log: messages go to logcat under a tag, "TravelSdk" unless [tag] names another.
 */
object Logger {

    private const val DEFAULT_TAG = "TravelSdk"

    fun tag(tag: String): TaggedLogger = TaggedLogger(tag)

    fun log(message: String) = tag(DEFAULT_TAG).debug(message)

    fun error(message: String?) = tag(DEFAULT_TAG).error(message)

    class TaggedLogger(private val tag: String) {
        fun debug(message: String) {
            Log.d(tag, message)
        }

        fun error(message: String?) {
            // A null message is logged as empty text.
            Log.e(tag, message.orEmpty())
        }
    }
}

object TaLog {
    fun error(throwable: Throwable) {
        Log.e("TravelSdk", throwable.message, throwable)
    }
}

fun log(message: String) = Logger.log(message)

fun Throwable.logError(message: String) {
    Log.e("TravelSdk", message, this)
}
