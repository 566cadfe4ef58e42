/*
 * Supplies the hotels graph with a DefaultFactory, two UI builders, a ViewModelProvider.Factory
 * and the API service interfaces. Every service provider passes the Retrofit that
 * HotelsRetrofitModule provides under @ClockQualifier to retrofit.create. All services therefore
 * share that module's base URL, its OkHttpClient and the settings of its builder. The view model
 * factory is fed by the map that ViewModelBindings fills, and the two builders need only the
 * graph's Context.
 */
package com.welvono.sdk.hotels.di.modules

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ServiceA
import api.ServiceB
import api.ServiceC
import api.ServiceD
import api.ServiceE
import api.ServiceF
import api.ServiceG
import api.ServiceH
import api.ServiceJ
import api.ServiceK
import api.ServiceL
import api.ServiceM
import com.welvono.sdk.hotels.ui.builders.HotelsResultsBuilder
import com.welvono.sdk.hotels.ui.builders.HotelsSearchBuilder
import com.welvono.sdk.internal.core.utils.ViewModelFactory
import com.welvono.sdk.internal.di.ClientQualifier
import com.welvono.sdk.internal.di.ClockQualifier
import dagger.Module
import dagger.Provides
import factories.DefaultFactory
import factories.DefaultFactoryImpl
import javax.inject.Provider
import network.ServiceO
import retrofit2.Retrofit
import services.LocationInfoService
import services.HotelsSearchService
import services.HotelInfoService
import services.LocationSearchService

/**
 * Provides the hotels UI builders, the view model factory and the hotels API services.
 */
@Module
internal object HotelsSdkModule {

    /**
     * One DefaultFactoryImpl per graph: ClientQualifier is the graph's scope.
     */
    @Provides
    @ClientQualifier
    fun provideDefaultFactory(): DefaultFactory {
        // Built with no arguments, so this factory depends on nothing else in the graph.
        return DefaultFactoryImpl()
    }

    @Provides
    fun provideSearchBuilder(context: Context): HotelsSearchBuilder {
        // No scope annotation is on this provider, so Dagger calls it again for each injection and
        // every consumer gets its own builder made from the injected Context.
        return HotelsSearchBuilder(context)
    }

    @Provides
    fun provideResultsBuilder(context: Context): HotelsResultsBuilder {
        // Unscoped like the search builder: a fresh instance for each injection, made from the
        // same Context.
        return HotelsResultsBuilder(context)
    }

    @Provides
    @ClientQualifier
    fun provideViewModelFactory(
        viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory {
        // The values are Providers, so a view model is built only when its class key is asked for,
        // not when this factory is created.
        return ViewModelFactory(viewModels)
    }

    @Provides
    fun provideServiceA(@ClockQualifier retrofit: Retrofit): ServiceA {
        // retrofit.create builds a proxy implementation of the interface's annotated methods; with
        // no scope here, each injection calls create again on the shared Retrofit.
        return retrofit.create(ServiceA::class.java)
    }

    @Provides
    fun provideServiceB(@ClockQualifier retrofit: Retrofit): ServiceB {
        return retrofit.create(
            ServiceB::class.java)
    }

    @Provides
    fun provideServiceC(@ClockQualifier retrofit: Retrofit): ServiceC {
        return retrofit.create(
            ServiceC::class.java)
    }

    @Provides
    fun provideServiceD(@ClockQualifier retrofit: Retrofit): ServiceD {
        return retrofit.create(ServiceD::class.java)
    }

    @Provides
    fun provideServiceE(@ClockQualifier retrofit: Retrofit): ServiceE {
        return retrofit.create(ServiceE::class.java)
    }

    @Provides
    fun provideServiceF(@ClockQualifier retrofit: Retrofit): ServiceF {
        return retrofit.create(ServiceF::class.java)
    }

    @Provides
    fun provideServiceG(@ClockQualifier retrofit: Retrofit): ServiceG {
        return retrofit.create(ServiceG::class.java)
    }

    @Provides
    fun provideServiceH(@ClockQualifier retrofit: Retrofit): ServiceH {
        return retrofit.create(ServiceH::class.java)
    }

    @Provides
    fun provideLocationInfoService(@ClockQualifier retrofit: Retrofit): LocationInfoService {
        return retrofit.create(
            LocationInfoService::class.java)
    }

    @Provides
    fun provideServiceJ(@ClockQualifier retrofit: Retrofit): ServiceJ {
        return retrofit.create(ServiceJ::class.java)
    }

    @Provides
    fun provideServiceK(@ClockQualifier retrofit: Retrofit): ServiceK {
        return retrofit.create(ServiceK::class.java)
    }

    @Provides
    fun provideServiceL(@ClockQualifier retrofit: Retrofit): ServiceL {
        return retrofit.create(ServiceL::class.java)
    }

    /**
     * ClientQualifier is the graph's scope: one ServiceM per graph.
     */
    @Provides
    @ClientQualifier
    fun provideServiceM(@ClockQualifier retrofit: Retrofit): ServiceM {
        return retrofit.create(ServiceM::class.java)
    }

    /**
     * ServiceO comes from a different package from the other services but is built on the same
     * hotels Retrofit, so its calls use the same base URL and client.
     */
    @Provides
    fun provideServiceO(@ClockQualifier retrofit: Retrofit): ServiceO {
        return retrofit.create(ServiceO::class.java)
    }

    @Provides
    fun provideLocationSearchService(@ClockQualifier retrofit: Retrofit): LocationSearchService {
        return retrofit.create(LocationSearchService::class.java)
    }

    @Provides
    fun provideHotelsSearchService(@ClockQualifier retrofit: Retrofit): HotelsSearchService {
        return retrofit.create(HotelsSearchService::class.java)
    }

    @Provides
    fun provideHotelInfoService(@ClockQualifier retrofit: Retrofit): HotelInfoService {
        return retrofit.create(HotelInfoService::class.java)
    }
}
