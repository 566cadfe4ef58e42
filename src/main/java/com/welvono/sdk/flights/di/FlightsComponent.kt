/*
 * Dagger graph for the flights feature. It takes its base bindings from AppDependencies and adds
 * FlightsModule. It injects FlightSearchLinkUtil and AlarmBroadcastReceiver and hands out the
 * flights view models, builders, use cases and preferences. get in the companion object builds the
 * graph on first use and rebuilds it whenever the SDK supplies a different AppDependencies object.
 */
package com.welvono.sdk.flights.di

import com.welvono.sdk.config.FlightSearchLinkUtil
import com.welvono.sdk.flights.ui.builders.AirportSearchItemBuilder
import com.welvono.sdk.flights.ui.builders.CalendarPriceItemBuilder
import com.welvono.sdk.flights.ui.builders.SearchAffiliateRequestBuilder
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.flights.ui.utils.AlarmBroadcastReceiver
import com.welvono.sdk.flights.ui.viewmodels.SearchTicketsViewModel
import com.welvono.sdk.flights.ui.viewmodels.TicketCardViewModel
import com.welvono.sdk.internal.core.prefs.flights.FavoriteFlightsPreferences
import com.welvono.sdk.internal.core.prefs.flights.FlightsPreferences
import com.welvono.sdk.internal.di.AppDependencies
import com.welvono.sdk.internal.di.TravelSdkComponent
import dagger.Component
import usecases.CalendarPricesUseCase
import usecases.GeoIpUseCase
import usecases.SearchResultsUseCase
import usecases.SearchTicketsUseCase
import usecases.SearchAirportsUseCase

/**
 * The flights graph, built on the SDK's dependencies.
 */
@Component(dependencies = [AppDependencies::class], modules = [FlightsModule::class])
internal interface FlightsComponent {

    /**
     * Dagger requires dependencies to be set before build, and build fails without them.
     */
    @Component.Builder
    interface Builder {
        fun dependencies(appDependencies: AppDependencies): Builder
        fun build(): FlightsComponent
    }

    fun inject(util: FlightSearchLinkUtil)
    fun inject(receiver: AlarmBroadcastReceiver)

    fun searchTicketsViewModel(): SearchTicketsViewModel
    fun airportSearchItemBuilder(): AirportSearchItemBuilder
    fun searchAirportsUseCase(): SearchAirportsUseCase
    fun geoIpUseCase(): GeoIpUseCase
    fun flightsPreferences(): FlightsPreferences
    fun favoriteFlightsPreferences(): FavoriteFlightsPreferences
    fun calendarPricesUseCase(): CalendarPricesUseCase
    fun calendarPriceItemBuilder(): CalendarPriceItemBuilder
    fun searchAffiliateRequestBuilder(): SearchAffiliateRequestBuilder
    fun searchTicketsUseCase(): SearchTicketsUseCase
    fun searchResultsUseCase(): SearchResultsUseCase
    fun commonPreferences(): CommonPreferences
    fun ticketCardViewModel(): TicketCardViewModel

    companion object {
        private var component: FlightsComponent? = null
        private var dependencies: AppDependencies? = null

        /** The graph of the SDK's current component; a new SDK component gives a new graph. */
        fun get(): FlightsComponent {
            val appDependencies = TravelSdkComponent.provideDependencies()
            // Compared by identity: the same AppDependencies object reuses the cached graph, and
            // any other object builds a new one. The first call always builds, since dependencies
            // starts as null.
            if (appDependencies !== dependencies) {
                component = DaggerFlightsComponent.builder().dependencies(appDependencies).build()
                dependencies = appDependencies
            }
            // Never null here, because component is set in the same step whenever dependencies
            // changes, and provideDependencies returns a non-null object.
            return component!!
        }
    }
}
