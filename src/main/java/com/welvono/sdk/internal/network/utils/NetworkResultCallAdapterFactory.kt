/*
 * Wraps Retrofit calls declared as Call<NetworkResult<X>>. get checks both wrappers and tells
 * Retrofit to convert bodies as X, and adapt returns a NetworkResultCall around the plain call.
 * That call works only through enqueue. Every outcome, failures included, reaches the callback's
 * onResponse as a successful Response carrying a NetworkResult, so callers never see onFailure.
 */
package com.welvono.sdk.internal.network.utils

import com.google.gson.Gson
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a service method return [NetworkResult]: a 2xx with a body is Success, a 3xx Redirect
 * (but 304, Not Modified), another HTTP code Error (its body parsed as [ErrorBody]), and a failed call Exception.
 */
class NetworkResultCallAdapterFactory(private val gson: Gson) : CallAdapter.Factory() {

    /**
     * Returning null lets Retrofit try the next factory for any other return type.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != NetworkResult::class.java) return null
        // For Call<NetworkResult<Hotel>>, bodyType is Hotel, the type the converter parses the
        // body into.
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        return object : CallAdapter<Any, Call<NetworkResult<Any>>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResult<Any>> = NetworkResultCall(call, gson)
        }
    }

    private class NetworkResultCall(private val delegate: Call<Any>, private val gson: Gson) : Call<NetworkResult<Any>> {

        override fun enqueue(callback: Callback<NetworkResult<Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@NetworkResultCall, Response.success(response.toNetworkResult()))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@NetworkResultCall, Response.success(NetworkResult.Exception(t)))
                }
            })
        }

        /**
         * The cases are checked in order. A 2xx with a null body, such as a 204, skips the first
         * case and becomes Error, as do 304 and every other code outside the redirect range.
         * ErrorBody is null when parsing the error body throws.
         */
        private fun Response<Any>.toNetworkResult(): NetworkResult<Any> {
            val body = body()
            return when {
                isSuccessful && body != null -> NetworkResult.Success(body, headers())
                // A redirect carries only the Location header, which is null if the response has
                // none.
                code() in 300..399 && code() != 304 -> NetworkResult.Redirect(headers()["Location"])
                else -> NetworkResult.Error(
                    code(),
                    runCatching { gson.fromJson(errorBody()?.charStream(), ErrorBody::class.java) }.getOrNull(),
                )
            }
        }

        override fun execute(): Response<NetworkResult<Any>> = throw UnsupportedOperationException("NetworkResultCall is asynchronous")
        /**
         * A clone wraps a clone of the delegate, so it can be enqueued again on its own.
         */
        override fun clone(): Call<NetworkResult<Any>> = NetworkResultCall(delegate.clone(), gson)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
