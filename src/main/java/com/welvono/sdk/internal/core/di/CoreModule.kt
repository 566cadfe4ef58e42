/*
 * Provides the core dependencies: a version string, a lenient Gson with LocalDate adapters, five
 * SharedPreferences files each tagged by its own qualifier annotation, the preference wrappers
 * built on them, a locale language flow and a context wrapper. Each wrapper provider gets the
 * shared Gson and the SharedPreferences whose qualifier matches its parameter. Those qualifier
 * pairs must stay in step, or a wrapper reads another file's keys.
 */
package com.welvono.sdk.internal.core.di

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.common.CommonPreferencesImpl
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferencesImpl
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferencesImpl
import com.welvono.sdk.internal.core.prefs.hotels.FavoriteHotelsPreferencesImpl
import com.welvono.sdk.internal.core.prefs.hotels.HotelSearchPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferencesImpl
import com.welvono.sdk.internal.core.utils.LocalDateDeserializer
import com.welvono.sdk.internal.core.utils.LocalDateSerializer
import com.welvono.sdk.internal.di.BaseUrl
import com.welvono.sdk.internal.di.CacheQualifier
import com.welvono.sdk.internal.di.LocaleFlow
import com.welvono.sdk.internal.di.ReceiverScope
import com.welvono.sdk.internal.di.ServiceScope
import com.welvono.sdk.internal.di.StorageQualifier
import com.welvono.sdk.internal.di.WorkerScope

import component.ContextComponent

import java.time.LocalDate

import kotlinx.coroutines.flow.MutableStateFlow

internal object CoreModule {

    /**
     * Returns a fixed version string under the BaseUrl qualifier, so anything that injects a
     * BaseUrl String receives this value.
     */
    @BaseUrl
    fun provideSdkVersion(): String = "1.4.0-a27"

    /**
     * Lenient mode lets Gson accept loosely formed JSON when reading stored values. Both LocalDate
     * adapters are registered on the same type.
     */
    fun provideGson(): Gson = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(
            LocalDate::class.java,
            LocalDateSerializer(),
        )
        .registerTypeAdapter(
            LocalDate::class.java,
            LocalDateDeserializer(),
        )
        .create()

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each provider opens a file with a different name, so the
     * five stores never share keys even where key names repeat.
     */
    @WorkerScope
    fun provideCommonSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_common_prefs", 0)

    /**
     * The parameter must carry WorkerScope to receive the common file opened above.
     */
    fun provideCommonPreferences(
        @WorkerScope commonPrefs: SharedPreferences,
        gson: Gson,
    ): CommonPreferences = CommonPreferencesImpl(commonPrefs, gson)

    @ReceiverScope
    fun provideFavoriteFlightsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_favorite_flights_prefs", 0)

    fun provideFavoriteFlightsPreferences(
        @ReceiverScope favoriteFlightPrefs: SharedPreferences,
        gson: Gson,
    ): FavoriteFlightsPreferences =
        FavoriteFlightsPreferencesImpl(favoriteFlightPrefs, gson)

    @ServiceScope
    fun provideFavoriteHotelsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_favorite_hotels_prefs", 0)

    /**
     * Built on the favorite-hotels file but exposed to injection as HotelSearchPreferences.
     */
    fun provideFavoriteHotelsPreferences(
        @ServiceScope favoriteHotelsPrefs: SharedPreferences,
        gson: Gson,
    ): HotelSearchPreferences = FavoriteHotelsPreferencesImpl(favoriteHotelsPrefs, gson)

    @StorageQualifier
    fun provideFlightsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_flights_prefs", 0)

    fun provideFlightsPreferences(
        @StorageQualifier flightPrefs: SharedPreferences,
        gson: Gson,
    ): FlightsPreferences = FlightsPreferencesImpl(flightPrefs, gson)

    /**
     * This is the same CacheQualifier annotation as the import, written fully qualified.
     */
    @com.welvono.sdk.internal.di.CacheQualifier
    fun provideHotelsSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("ta_hotels_prefs", 0)

    fun provideHotelsPreferences(
        @CacheQualifier hotelsPrefs: SharedPreferences,
        gson: Gson,
    ): HotelsPreferences = HotelsPreferencesImpl(hotelsPrefs, gson)

    /**
     * Seeds the flow with the language code of the first configured locale, for example "en" for
     * en-US. The value is read once here, so later locale changes reach collectors only if
     * something sets the flow.
     */
    @LocaleFlow
    fun provideLanguageFlow(context: Context): MutableStateFlow<String> =
        MutableStateFlow(context.resources.configuration.locales[0].language)

    /**
     * Wraps the context in a new ContextComponent on every call.
     */
    fun resourceProvider(context: Context): ContextComponent = ContextComponent(context)

}
