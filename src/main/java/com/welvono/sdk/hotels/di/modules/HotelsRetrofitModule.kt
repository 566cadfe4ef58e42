package com.welvono.sdk.hotels.di.modules

import com.welvono.sdk.internal.di.ClientQualifier
import com.welvono.sdk.internal.di.ClockQualifier
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Provides the Retrofit instance for the hotels API.
 */
object HotelsRetrofitModule {

    /**
     * Both qualifiers sit on the one instance, so injection points asking for either get this
     * Retrofit.
     */
    @ClockQualifier
    @ClientQualifier
    fun provideRetrofit(retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit {
        return retrofitBuilder
            .baseUrl("https://api.stays.example/")
            .client(okHttpClient)
            .build()
    }
}
