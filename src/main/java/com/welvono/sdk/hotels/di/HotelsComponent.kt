/*
 * Declares the Dagger graph that gives the hotels fragments and dialogs their dependencies. The
 * graph draws on AppDependencies and four modules. The companion keeps one built graph together
 * with the AppDependencies instance it came from. get() asks TravelSdkComponent for the current
 * dependencies and rebuilds only when that instance is a different object. A screen calls get()
 * and then the inject overload for its own class.
 */
package com.welvono.sdk.hotels.di

import com.welvono.sdk.hotels.di.modules.HotelsRetrofitModule
import com.welvono.sdk.hotels.di.modules.HotelsSdkModule
import com.welvono.sdk.hotels.di.modules.UseCaseProviders
import com.welvono.sdk.hotels.di.modules.ViewModelBindings
import com.welvono.sdk.hotels.ui.fragments.CalendarFragment
import com.welvono.sdk.hotels.ui.fragments.DotOnMapFragment
import com.welvono.sdk.hotels.ui.fragments.GuestsFragment
import com.welvono.sdk.hotels.ui.fragments.HotelDialog
import com.welvono.sdk.hotels.ui.fragments.HotelFiltersDialog
import com.welvono.sdk.hotels.ui.fragments.HotelFragment
import com.welvono.sdk.hotels.ui.fragments.HotelReviewsFragment
import com.welvono.sdk.hotels.ui.fragments.HotelRoomsDialog
import com.welvono.sdk.hotels.ui.fragments.HotelRoomsFiltersDialog
import com.welvono.sdk.hotels.ui.fragments.HotelOptionsDialog
import com.welvono.sdk.hotels.ui.fragments.HotelSortDialog
import com.welvono.sdk.hotels.ui.fragments.HotelsFavoritesFragment
import com.welvono.sdk.hotels.ui.fragments.SelectHotelDialog
import com.welvono.sdk.hotels.ui.fragments.HotelsSearchResultFragment
import com.welvono.sdk.hotels.ui.fragments.RoomPhotosDialog
import com.welvono.sdk.hotels.ui.fragments.SelectHotelDistanceToDialog
import com.welvono.sdk.hotels.ui.fragments.SearchCityOrHotelFragment
import com.welvono.sdk.hotels.ui.fragments.SearchHotelsFragment
import com.welvono.sdk.hotels.ui.fragments.TestHotelsFragment
import com.welvono.sdk.hotels.ui.fragments.WebViewFragment
import com.welvono.sdk.internal.di.AppDependencies
import com.welvono.sdk.internal.di.ClientQualifier
import com.welvono.sdk.internal.di.TravelSdkComponent
import dagger.Component

/**
 * Dagger graph for the hotels screens, built on AppDependencies and its own modules.
 */
@ClientQualifier
@Component(
    dependencies = [AppDependencies::class],
    modules = [HotelsSdkModule::class, HotelsRetrofitModule::class, UseCaseProviders::class, ViewModelBindings::class],
)
internal interface HotelsComponent {

    companion object {
        /**
         * The cached graph and the dependencies it was built from are always replaced together, so
         * component matches dependencies.
         */
        private var component: HotelsComponent? = null
        private var dependencies: AppDependencies? = null

        /** The graph of the SDK's current component; a new SDK component gives a new graph. */
        fun get(): HotelsComponent {
            val appDependencies = TravelSdkComponent.provideDependencies()
            // The check compares references, so a distinct AppDependencies instance forces a
            // rebuild even if it is equal. On the first call dependencies is null, so the graph is
            // built then.
            if (appDependencies !== dependencies) {
                component = DaggerHotelsComponent.builder().dependencies(appDependencies).build()
                dependencies = appDependencies
            }
            // The graph is non-null here: either the branch above just built it, or an earlier
            // call built it for the same dependencies instance.
            return component!!
        }
    }

    /**
     * Dagger implements this builder for DaggerHotelsComponent. dependencies() must be called
     * before build() because AppDependencies is a declared component dependency.
     */
    @Component.Builder
    interface HotelsComponentBuilder{

        fun dependencies(appDependencies: AppDependencies): HotelsComponentBuilder

        fun build(): HotelsComponent
    }

    fun inject(fragment: SearchHotelsFragment)
    fun inject(fragment: TestHotelsFragment)
    fun inject(fragment: HotelFragment)
    fun inject(fragment: WebViewFragment)
    fun inject(dialog: HotelDialog)
    fun inject(dialog: HotelRoomsDialog)
    fun inject(dialog: HotelRoomsFiltersDialog)
    fun inject(fragment: CalendarFragment)
    fun inject(fragment: GuestsFragment)
    fun inject(fragment: SearchCityOrHotelFragment)
    fun inject(fragment: DotOnMapFragment)
    fun inject(fragment: HotelsSearchResultFragment)
    fun inject(dialog: HotelSortDialog)
    fun inject(dialog: SelectHotelDistanceToDialog)
    fun inject(dialog: HotelFiltersDialog)
    fun inject(dialog: HotelOptionsDialog)
    fun inject(dialog: SelectHotelDialog)
    fun inject(fragment: HotelsFavoritesFragment)
    fun inject(fragment: RoomPhotosDialog)
    fun inject(fragment: HotelReviewsFragment)
}
