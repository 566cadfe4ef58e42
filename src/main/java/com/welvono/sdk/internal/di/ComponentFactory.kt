/*
 * Builds TravelSdkComponent by hand. A Builder collects the context and app scope, and Component
 * wires providers from the core factories. Most providers are wrapped in single(), so Gson or a
 * preference store is created on first access and reused afterwards; the HTTP client and Retrofit
 * are lazy too. restBuilder and apiRetrofitBuilder instead return a new Retrofit.Builder on each
 * read, and all of them share the one OkHttpClient and Gson.
 */
package com.welvono.sdk.internal.di

import android.content.Context
import com.google.gson.Gson
import com.welvono.sdk.config.TravelSdkInitializer
import com.welvono.sdk.internal.analytics.AnalyticsTracker
import com.welvono.sdk.internal.analytics.di.AnalyticsModuleFactory
import com.welvono.sdk.internal.core.di.FlightsCacheSharedPrefsFactory
import com.welvono.sdk.internal.core.di.CommonPrefsFactory
import com.welvono.sdk.internal.core.di.CommonSharedPrefsFactory
import com.welvono.sdk.internal.core.di.ConfigStringFactory
import com.welvono.sdk.internal.core.di.FlightsCachePrefsFactory
import com.welvono.sdk.internal.core.di.FlightsPrefsFactory
import com.welvono.sdk.internal.core.di.FlightsSharedPrefsFactory
import com.welvono.sdk.internal.core.di.FlowStringFactory
import com.welvono.sdk.internal.core.di.GsonFactory
import com.welvono.sdk.internal.core.di.HotelsCachePrefsFactory
import com.welvono.sdk.internal.core.di.HotelsPrefsFactory
import com.welvono.sdk.internal.core.di.HotelsSharedPrefsFactory
import com.welvono.sdk.internal.core.di.HotelsCacheSharedPrefsFactory
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelSearchPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences
import com.welvono.sdk.internal.core.utils.FlowStringMembersInjector
import com.welvono.sdk.internal.core.utils.InjectTarget
import dagger.internal.InstanceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import com.welvono.sdk.internal.network.utils.NetworkResultCallAdapterFactory
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import remoteconfig.RemoteConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Provider

/**
 * The SDK's component, wired by hand from the factories of internal/core/di and internal/analytics.
 * Every binding is a single instance for the component's life.
 */
internal object ComponentFactory {

    /** The travel API's services name their hosts in full; this one is the base for the rest. */
    private const val API_URL = "https://api.flight-search.example/"

    /**
     * A system property naming a server (http://host:port/) that gets every request in place of
     * the hosts that the code names; the request keeps its path and query, and its host travels
     * in the X-Original-Host header.
     */
    const val API_URL_PROPERTY = "welvono.api.url"

    /**
     * Only the scheme, host and port come from the server URL, and any path it carries is not
     * added to requests. If the server URL names no port, HttpUrl uses the scheme's default, such
     * as 80 for http.
     */
    private fun sendTo(server: HttpUrl) = Interceptor { chain ->
        val request = chain.request()
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        // header() replaces any X-Original-Host already on the request rather than adding a second
        // one.
        chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url.host).build())
    }

    fun builder(): TravelSdkComponent.Builder = Builder()

    private class Builder : TravelSdkComponent.Builder {
        private var context: Context? = null
        private var appScope: CoroutineScope? = null

        override fun context(context: Context) = apply { this.context = context }

        override fun appScope(appScope: CoroutineScope) = apply { this.appScope = appScope }

        // Both setters must be called before build. A missing one throws IllegalStateException
        // with the message naming it.
        override fun build(): TravelSdkComponent =
            Component(checkNotNull(context) { "context is not set" }, checkNotNull(appScope) { "appScope is not set" })
    }

    /** One value for the component's life, made on first use. */
    private fun <T> single(provider: Provider<T>): Provider<T> {
        // lazy is synchronized by default, so concurrent first reads still share one value and
        // provider.get() runs at most once.
        val value by lazy { provider.get() }
        return Provider { value }
    }

    private class Component(context: Context, val appScope: CoroutineScope) : TravelSdkComponent {
        private val contextProvider: Provider<Context> = InstanceFactory.create(context)
        private val gsonProvider: Provider<Gson> = single(GsonFactory.create())
        private val analyticsProvider: Provider<AnalyticsTracker> = single(AnalyticsModuleFactory.create())
        /**
         * Each preference store gets its own SharedPreferences factory but the shared Gson
         * provider, so every store serialises with the same Gson.
         */
        private val commonPrefsProvider: Provider<CommonPreferences> = single(
            CommonPrefsFactory.create(CommonSharedPrefsFactory.create(contextProvider), gsonProvider)
        )
        private val flightPrefsProvider: Provider<FavoriteFlightsPreferences> = single(
            FlightsPrefsFactory.create(FlightsSharedPrefsFactory.create(contextProvider), gsonProvider)
        )
        private val hotelPrefsProvider: Provider<HotelSearchPreferences> = single(
            HotelsPrefsFactory.create(HotelsSharedPrefsFactory.create(contextProvider), gsonProvider)
        )
        private val flightPrefsStoreProvider: Provider<FlightsPreferences> = single(
            FlightsCachePrefsFactory.create(FlightsCacheSharedPrefsFactory.create(contextProvider), gsonProvider)
        )
        private val hotelPrefsStoreProvider: Provider<HotelsPreferences> = single(
            HotelsCachePrefsFactory.create(HotelsCacheSharedPrefsFactory.create(contextProvider), gsonProvider)
        )
        private val localeFlowProvider: Provider<MutableStateFlow<String>> =
            single(FlowStringFactory.create(contextProvider))
        override val okHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder().apply {
                // The property is read once, when the client is first built, so setting it later
                // has no effect. A value that is not a valid http or https URL makes toHttpUrl
                // throw.
                System.getProperty(API_URL_PROPERTY)?.toHttpUrl()?.let { addInterceptor(sendTo(it)) }
            }.build()
        }

        override val context: Context get() = contextProvider.get()
        override val gson: Gson get() = gsonProvider.get()
        override val analytics: AnalyticsTracker get() = analyticsProvider.get()
        /**
         * Created once with the component, unlike the lazy providers around it.
         */
        override val config: RemoteConfig = RemoteConfig()
        override val commonPrefs: CommonPreferences get() = commonPrefsProvider.get()
        override val flightPrefs: FavoriteFlightsPreferences get() = flightPrefsProvider.get()
        override val hotelPrefs: HotelSearchPreferences get() = hotelPrefsProvider.get()
        override val hotelPrefsStore: HotelsPreferences get() = hotelPrefsStoreProvider.get()
        override val flightPrefsStore: FlightsPreferences get() = flightPrefsStoreProvider.get()
        /**
         * Not cached: each read calls ConfigStringFactory.provide() again.
         */
        override val baseUrl: String get() = ConfigStringFactory.provide()
        override val localeFlow: MutableStateFlow<String> get() = localeFlowProvider.get()
        /**
         * The default base for API services, built once from apiRetrofitBuilder on first read.
         */
        override val retrofit: Retrofit by lazy { apiRetrofitBuilder.baseUrl(API_URL).build() }
        /**
         * Returns a new builder on every read, so factories added to one builder never reach the
         * next.
         */
        override val restBuilder: Retrofit.Builder
            get() = Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
        /**
         * Starts from a fresh restBuilder, so the call adapter is added only to this builder.
         * NetworkResultCallAdapterFactory gets the shared Gson.
         */
        override val apiRetrofitBuilder: Retrofit.Builder
            get() = restBuilder.addCallAdapterFactory(NetworkResultCallAdapterFactory(gson))

        override fun initialize(initializer: TravelSdkInitializer) {
            // Hands the component's analytics tracker to the initializer, creating the tracker on
            // first use.
            initializer.analytics = analytics
        }

        override fun inject(target: InjectTarget) {
            // Gives the generated members injector the single locale flow provider, so every
            // injected target receives the same MutableStateFlow.
            FlowStringMembersInjector.create(localeFlowProvider).injectMembers(target)
        }
    }
}
