/*
 * Declares the objects an app-wide graph hands out: the Android Context, the Retrofit, OkHttp and
 * Gson networking pieces, analytics, remote config, and preference objects for common, flight and
 * hotel data. Every member is an abstract read-only property, so the implementer decides how each
 * one is built and shared.
 */
package com.welvono.sdk.internal.di

import remoteconfig.RemoteConfig
import android.content.Context
import com.google.gson.Gson
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelSearchPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences
import okhttp3.OkHttpClient
import retrofit2.Retrofit

interface AppDependencies {
    abstract val context: Context

    abstract val retrofit: Retrofit
    abstract val gson: Gson

    abstract val analytics: AnalyticsTracker
    abstract val config: RemoteConfig

    abstract val commonPrefs: CommonPreferences
    abstract val flightPrefs: FavoriteFlightsPreferences
    abstract val hotelPrefs: HotelSearchPreferences

    abstract val hotelPrefsStore: HotelsPreferences
    abstract val flightPrefsStore: FlightsPreferences

    /**
     * The qualifier on the getter lets a graph bind this String separately from any other String
     * binding.
     */
    @get:BaseUrl
    abstract val baseUrl: String

    /**
     * This has the same type as restBuilder, and only this qualifier distinguishes the two
     * bindings.
     */
    @get:ApiRetrofitBuilder
    abstract val apiRetrofitBuilder: Retrofit.Builder

    abstract val restBuilder: Retrofit.Builder

    abstract val okHttpClient: OkHttpClient

    /**
     * Starts with the device language.
     */
    @get:LocaleFlow
    abstract val localeFlow: kotlinx.coroutines.flow.MutableStateFlow<String>
}
