package com.welvono.sdk.internal.network.utils

import okhttp3.Headers

/**
 * What a service call gave: the body with the response headers, an HTTP error with its parsed
 * body, or the exception that stopped it.
 */
sealed class NetworkResult<out T : Any> {
    /**
     * body is never null; a 2xx without a body becomes Error.
     */
    data class Success<T : Any>(val body: T, val headers: Headers) : NetworkResult<T>()
    /**
     * errorBody is null when the error body is absent or does not parse as ErrorBody.
     */
    data class Error(val code: Int, val errorBody: ErrorBody?) : NetworkResult<Nothing>()
    data class Exception(val exception: Throwable) : NetworkResult<Nothing>()
    /**
     * The call adapter puts the Location header here, or null when it is absent.
     */
    data class Redirect(val data: Any?) : NetworkResult<Nothing>()
    /**
     * NetworkResultCallAdapterFactory never produces Loading.
     */
    data class Loading(val data: Any?) : NetworkResult<Nothing>()
}

/** The JSON body of an HTTP error. */
data class ErrorBody(
    val statusCode: Int?,
    val message: String?,
    val requestId: String?,
)
