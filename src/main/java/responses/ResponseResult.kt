package responses

/** What an HTTP error body said. */
data class ErrorData(
    val statusCode: Int?,
    val message: String?,
    val requestId: String?,
)

/**
 * Why a service call gave no value; each travels in Result.failure.
 */
sealed class ResponseResult(message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {
    /**
     * With no message in the error body, the text is just the code, e.g. "HTTP 404 ".
     */
    class ErrorResponse(val errorCode: Int, val errorData: ErrorData?) :
        ResponseResult("HTTP $errorCode ${errorData?.message.orEmpty()}")

    /**
     * Keeps [exception] as the cause, so its stack trace stays with the failure.
     */
    class ExceptionResponse(exception: Throwable) : ResponseResult(exception.message, exception)

    /**
     * Redirects and loading are failures too, each carrying its [data].
     */
    class RedirectResponse(val data: Any?) : ResponseResult("Redirect to $data")

    class LoadingResponse(val data: Any?) : ResponseResult("Loading")
}
