/*
 * Small helpers for wrapping suspend calls in Result, signing a request body, reading typed extras
 * across Android versions, encoding the app label, joining map entries, mapping in parallel with
 * coroutines and showing the Play in-app review. The review helpers form a chain: requestReview
 * asks Play for a ReviewInfo, onReviewRequestCompleted either launches the flow or logs the
 * failure, and onReviewFlowFinished runs the callback, so the callback runs whether the request
 * succeeds or fails.
 */
package com.welvono.sdk.internal.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import logging.Logger
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import java.io.Serializable
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.MessageDigest
import kotlin.LazyThreadSafetyMode
import kotlin.math.round
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * runCatching also catches CancellationException, so if the calling coroutine is cancelled, that
 * shows up as a failed Result instead of being thrown.
 */
internal suspend fun <T, R> T.andThen(block: suspend (T) -> R): Result<R> = runCatching {
    block(this)
}

/**
 * Builds "<v>:<md5 hex of token + body>", the hex padded to 32 characters.
 */
internal fun signRequest(v: Int, token: String, requestBody: String): String {
    val md5Hasher = MessageDigest.getInstance("MD5")
    Logger.tag("MD5").debug("requestBody: $requestBody")
    // The token goes before the body and both are hashed as one UTF-8 byte array, so a change to
    // either string changes the signature.
    val hashedRequestBody = md5Hasher.digest((token + requestBody).toByteArray())
    // Signum 1 reads the 16 digest bytes as unsigned, but toString drops leading zeros; a digest
    // starting with byte 0x0a gives 31 hex digits, and padStart restores the leading 0.
    val hexString = BigInteger(1, hashedRequestBody).toString(16).padStart(32, '0')
    return "$v:$hexString"
}

internal fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? {
    val serializable: Serializable? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as Serializable?
        }
    // Before API 33 no type check happens here, so a value of another type passes this cast and
    // fails only where T is used.
    @Suppress("UNCHECKED_CAST")
    return serializable as T?
}

internal fun Context.encodeAppName(): String {
    val appName = applicationInfo.loadLabel(packageManager).toString().toByteArray(charset("UTF-8"))
    // Flag 0 is Base64.DEFAULT, which wraps long output with newlines and pads with =, hence the
    // two clean-up steps below.
    var baseAppName = Base64.encodeToString(appName, 0)

    if (baseAppName.contains("\n")) {
        baseAppName = baseAppName.replace("\n", "")
    }
    // Only padded output is URL-encoded, which also turns + and / into %2B and %2F; output without
    // = keeps + and / raw.
    if (baseAppName.contains("=")) {
        baseAppName = URLEncoder.encode(baseAppName, Charsets.UTF_8.name())
    }

    return baseAppName
}

@Suppress("UNCHECKED_CAST")
internal fun <T> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    // On API 33 and later the platform checks the value against clazz; earlier versions read it as
    // Parcelable and cast it without a check.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as T?
    }
}

@Suppress("UNCHECKED_CAST")
internal fun <T> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as T?
    }
}

/**
 * Keeps the map's iteration order and skips null values without adding a separator; {a=1, b=null,
 * c=2} gives "a=1; c=2", and an empty or all-null map gives "".
 */
internal fun Map<String, String?>.joinEntries(separator: String = "; "): String {
    val builder = StringBuilder()
    forEach { (key, value) ->
        if (value != null) {
            if (builder.isNotEmpty()) builder.append(separator)
            builder.append("$key=$value")
        }
    }
    return builder.toString()
}

/**
 * Rounds to the nearest thousand above 1000, otherwise to the nearest hundred.
 */
internal fun Float.roundTo100() = round(this / (if (this > 1000) 1000f else 100f)) * (if (this > 1000) 1000f else 100f)

/**
 * Suspending Iterable map
 */
internal suspend fun <A, B> Iterable<A>.pmap(f: suspend (A) -> B): List<B> = coroutineScope {
    // One async is started for each element, so all calls run at once and the results keep input
    // order; if one throws, the scope cancels the rest and rethrows.
    map { async { f(it) } }.awaitAll()
}

/**
 * Suspending Map.Entries map
 */
internal suspend fun <K, V, B> Map<K, V>.pmap(f: suspend (Map.Entry<K, V>) -> B): List<B> = coroutineScope {
    // Same as the Iterable version, over entries in the map's iteration order.
    entries.map { async { f(it) } }.awaitAll()
}

internal fun requestReview(context: Context, activity: Activity, callBack: () -> Unit) {
    val reviewManager = ReviewManagerFactory.create(context)
    reviewManager.requestReviewFlow().addOnCompleteListener {
        onReviewRequestCompleted(reviewManager, activity, callBack, it)
    }
}

private fun onReviewRequestCompleted(
    reviewManager: ReviewManager,
    activity: Activity,
    callBack: () -> Unit,
    result: Task<ReviewInfo>
) {
    // result.result is read only after isSuccessful, because reading it from a failed Task throws.
    if (result.isSuccessful) {
        val reviewInfo = result.result
        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener {
            onReviewFlowFinished(callBack, it)
        }
    } else {
        // A ReviewException is logged by its Play error code; any other exception, or a null one,
        // is logged by its message.
        when (val ex = result.exception) {
            is ReviewException -> {
                val reviewErrorCode = ex.errorCode
                Logger.tag("ReviewRequestError").error("reviewErrorCode: $reviewErrorCode")
            }
            else -> Logger.tag("ReviewRequestError").error(ex?.message)
        }
        // The callback still runs on failure, so the caller is not left waiting for a flow that
        // never starts.
        callBack()
    }
}

/**
 * The Task result is ignored, so the callback runs whether or not the review flow launched.
 */
private fun onReviewFlowFinished(
    callBack: () -> Unit,
    result: Task<Void>
) = callBack()

/**
 * NONE skips locking, so concurrent first access can run the initializer more than once.
 */
internal inline fun <T> lazyNone(noinline initializer: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, initializer)
