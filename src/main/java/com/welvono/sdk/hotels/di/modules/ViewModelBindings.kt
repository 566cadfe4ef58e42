/*
 * Fills the Map<Class<out ViewModel>, Provider<ViewModel>> that
 * HotelsSdkModule.provideViewModelFactory hands to ViewModelFactory. Each @Binds @IntoMap method
 * adds one entry whose key is the class named in @ViewModelKey and whose value provides the
 * concrete view model. A screen then gets its view model by asking the factory for that class.
 * This module builds nothing itself, so every view model type needs its own injectable binding.
 */
package com.welvono.sdk.hotels.di.modules

import androidx.lifecycle.ViewModel
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.HotelInfoViewModel
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel
import com.welvono.sdk.hotels.ui.viewmodels.SearchHotelsViewModel
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelD
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelE
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelF
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelG
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelH
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelI
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelJ
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelK
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelL
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelM
import com.welvono.sdk.hotels.ui.viewmodels.ViewModelN
import com.welvono.sdk.internal.core.utils.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * There are sixteen entries in all. Adding a view model takes one more method here with its own
 * class as key, and Dagger rejects two methods with the same key at compile time.
 */
@Module
internal interface ViewModelBindings {

    /**
     * The key should name the same class as the parameter, because the map is keyed by class; a
     * mismatched key would map the requested class to another view model's provider.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HotelDatesViewModel::class)
    fun bindHotelDatesViewModel(viewModel: HotelDatesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CoordinatesViewModel::class)
    fun bindCoordinatesViewModel(viewModel: CoordinatesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelD::class)
    fun bindViewModelD(viewModel: ViewModelD): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelE::class)
    fun bindViewModelE(viewModel: ViewModelE): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelF::class)
    fun bindViewModelF(viewModel: ViewModelF): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelG::class)
    fun bindViewModelG(viewModel: ViewModelG): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelH::class)
    fun bindViewModelH(viewModel: ViewModelH): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelI::class)
    fun bindViewModelI(viewModel: ViewModelI): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelJ::class)
    fun bindViewModelJ(viewModel: ViewModelJ): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelK::class)
    fun bindViewModelK(viewModel: ViewModelK): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelL::class)
    fun bindViewModelL(viewModel: ViewModelL): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelM::class)
    fun bindViewModelM(viewModel: ViewModelM): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ViewModelN::class)
    fun bindViewModelN(viewModel: ViewModelN): ViewModel

    /**
     * The search, results and info view models bind the same way as the rest, and the map has no
     * order, so a method's place in this file does not matter.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SearchHotelsViewModel::class)
    fun bindSearchHotelsViewModel(viewModel: SearchHotelsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HotelsSearchResultViewModel::class)
    fun bindHotelsSearchResultViewModel(viewModel: HotelsSearchResultViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HotelInfoViewModel::class)
    fun bindHotelInfoViewModel(viewModel: HotelInfoViewModel): ViewModel
}
