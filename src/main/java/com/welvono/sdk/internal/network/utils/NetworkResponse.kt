/*
 * Wraps the outcome of a network call in a Kotlin Result so callers handle one type. Only the
 * success case runs the caller's transform, with both the body and the response headers; redirect
 * and loading states are reported as failures too. When the error body is present, it is converted
 * into ErrorData.
 */
package com.welvono.sdk.internal.network.utils

import okhttp3.Headers
import responses.ErrorData
import responses.ResponseResult

/**
 * Copies the status code, message and request id field for field. The default mapError of toResult
 * calls this only when errorBody is non-null; otherwise errorData stays null.
 */
internal fun ErrorBody.toErrorData(): ErrorData = ErrorData(
    statusCode = statusCode,
    message = message,
    requestId = requestId
)

/**
 * Converts a network result into a [Result]: a successful body goes through [transform],
 * every other case becomes a failure carrying a [ResponseResult].
 */
internal suspend fun <T : Any, R : Any> NetworkResult<T>.toResult(
    transform: suspend (T, Headers) -> R,
    mapError: (NetworkResult.Error) -> ResponseResult.ErrorResponse = { response ->
        ResponseResult.ErrorResponse(
            errorCode = response.code,
            errorData = response.errorBody?.toErrorData(),
        )
    },
): Result<R> = when (this) {
    is NetworkResult.Success -> Result.success(transform(body, headers))

    is NetworkResult.Error -> Result.failure(mapError(this))

    is NetworkResult.Exception -> Result.failure(ResponseResult.ExceptionResponse(exception))

    is NetworkResult.Redirect -> Result.failure(
        ResponseResult.RedirectResponse(data)
    )

    is NetworkResult.Loading -> Result.failure(
        ResponseResult.LoadingResponse(data)
    )
}
