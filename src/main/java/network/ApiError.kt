package network

/**
 * Why a polled service call gave no value.
 */
sealed class ApiError(message: String) : Throwable(message) {
    /** The server answered with HTTP [code]; 304 means nothing new yet. */
    class HttpException(val code: Int) : ApiError("HTTP $code")
}
