package com.welvono.sdk.hotels.di.modules

import com.welvono.sdk.internal.di.ApiRetrofitBuilder
import com.welvono.sdk.internal.di.ClientQualifier
import com.welvono.sdk.internal.di.ClockQualifier
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Provides the Retrofit instance for the hotels API.
 */
@Module
object HotelsRetrofitModule {

    /**
     * One Retrofit per graph (ClientQualifier is the graph's scope), asked for as ClockQualifier;
     * its builder carries the NetworkResult call adapter.
     */
    @Provides
    @ClockQualifier
    @ClientQualifier
    fun provideRetrofit(@ApiRetrofitBuilder retrofitBuilder: Retrofit.Builder, okHttpClient: OkHttpClient): Retrofit {
        return retrofitBuilder
            .baseUrl("https://api.stays.example/")
            .client(okHttpClient)
            .build()
    }
}
