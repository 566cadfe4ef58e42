/*
 * Lists what the hotels code needs from its host: an Android Context, a locale flow, three
 * preference stores, an OkHttpClient and a Retrofit.Builder. Each getter only exposes one object.
 */
package com.welvono.sdk.hotels.di

import android.content.Context
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelSearchPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences
import com.welvono.sdk.internal.di.LocaleFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal interface HotelsDependencies {

    fun getContext(): Context

    /**
     * The qualifier tells this String flow apart from others. Being mutable, it lets holders both
     * read and set the locale.
     */
    @LocaleFlow
    fun getLocaleFlow(): MutableStateFlow<String>

    fun getCommonPreferences(): CommonPreferences

    fun getOkHttpClient(): OkHttpClient

    fun getHotelSearchPreferences(): HotelSearchPreferences

    fun getHotelsPreferences(): HotelsPreferences

    fun getRetrofitBuilder(): Retrofit.Builder
}
