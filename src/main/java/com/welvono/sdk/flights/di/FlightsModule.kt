/*
 * Wires the flight screens into Dagger. It turns the Retrofit instance into a FlightsService, then
 * builds the use cases, item builders and view models on top of that service, with the locale
 * flow, the preferences and the Context added where they are needed. None of the provider methods
 * carries a scope annotation, so Dagger calls the method again for each request and every consumer
 * gets a new object. TicketCardViewModel gets its card builder and two use cases built inline, not
 * injected.
 */
package com.welvono.sdk.flights.di

import android.content.Context
import com.welvono.sdk.flights.services.FlightsService
import com.welvono.sdk.flights.ui.builders.AirportSearchItemBuilder
import com.welvono.sdk.flights.ui.builders.CalendarPriceItemBuilder
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestBuilder
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.flights.ui.builders.TicketCardBuilder
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences
import com.welvono.sdk.internal.di.LocaleFlow
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Retrofit
import usecases.CalendarPricesUseCase
import usecases.GeoIpUseCase
import usecases.GetScheduleTicketsUseCase
import usecases.SearchResultsUseCase
import usecases.SearchTicketsUseCase
import usecases.SearchAirportsUseCase

/**
 * Its methods are stateless factories. Dagger calls them only through the graph, so their order
 * here has no effect.
 */
@Module
internal object FlightsModule {

    @Provides
    fun provideFlightsService(retrofit: Retrofit): FlightsService = retrofit.create(FlightsService::class.java)

    /**
     * The search reads the shared locale flow, so a locale change applies to later queries.
     */
    @Provides
    fun provideSearchAirportsUseCase(service: FlightsService, @LocaleFlow locale: MutableStateFlow<String>) =
        SearchAirportsUseCase(service, locale)

    @Provides
    fun provideGeoIpUseCase(service: FlightsService, @LocaleFlow locale: MutableStateFlow<String>) =
        GeoIpUseCase(service, locale)

    /**
     * Common preferences go in so that the use case can read app-wide settings, such as the
     * currency for calendarPrices.
     */
    @Provides
    fun provideCalendarPricesUseCase(service: FlightsService, commonPrefs: CommonPreferences) =
        CalendarPricesUseCase(service, commonPrefs)

    /**
     * The builder only needs the Context to resolve its resources.
     */
    @Provides
    fun provideCalendarPriceItemBuilder(context: Context) = CalendarPriceItemBuilder(context)

    /**
     * Gets the Context, the common preferences and the locale flow, which it can use to fill the
     * start-search request.
     */
    @Provides
    fun provideSearchAffiliateRequestBuilder(
        context: Context,
        commonPrefs: CommonPreferences,
        @LocaleFlow locale: MutableStateFlow<String>,
    ) = SearchAffiliateRequestBuilder(context, commonPrefs, locale)

    /**
     * Only the service goes in, so this use case reads no locale or preferences.
     */
    @Provides
    fun provideSearchTicketsUseCase(service: FlightsService) = SearchTicketsUseCase(service)

    @Provides
    fun provideSearchResultsUseCase(service: FlightsService) = SearchResultsUseCase(service)

    /**
     * The card builder, the schedule use case and the results use case are created here for this
     * view model only. Other injections of those types do not share them.
     */
    @Provides
    fun provideTicketCardViewModel(
        context: Context,
        commonPrefs: CommonPreferences,
        flightsPrefs: FlightsPreferences,
        service: FlightsService,
        @LocaleFlow locale: MutableStateFlow<String>,
    ) = TicketCardViewModel(
        context, commonPrefs, TicketCardBuilder(context), flightsPrefs,
        GetScheduleTicketsUseCase(service), SearchResultsUseCase(service), locale,
    )

    @Provides
    fun provideAirportSearchItemBuilder(context: Context) = AirportSearchItemBuilder(context)

    /**
     * Its two use cases come from the providers above, and it reads both flight and hotel
     * preferences.
     */
    @Provides
    fun provideSearchTicketsViewModel(
        flightsPrefs: FlightsPreferences,
        hotelsPrefs: HotelsPreferences,
        geoIpUseCase: GeoIpUseCase,
        searchAirportsUseCase: SearchAirportsUseCase,
    ) = SearchTicketsViewModel(flightsPrefs, hotelsPrefs, geoIpUseCase, searchAirportsUseCase)
}
