package com.welvono.sdk.hotels.di.modules

import androidx.lifecycle.ViewModel
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.HotelDatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.HotelsSearchResultViewModel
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

/**
 * Each method puts a ViewModel into the map passed to provideViewModelFactory, keyed by the class
 * in ViewModelKey. The key must match the parameter type. A mismatch makes the factory return an
 * instance of a different class than was asked for, which fails at the caller's cast. A class used
 * as the key twice collides in the map. A ViewModel without an entry here cannot be created
 * through that factory.
 */
interface ViewModelBindings {

    /**
     * Method names are lettered A to N, but only the annotation and parameter type decide the
     * binding.
     */
    @ViewModelKey(HotelsSearchResultViewModel::class)
    fun bindViewModelA(viewModel: HotelsSearchResultViewModel): ViewModel

    @ViewModelKey(HotelDatesViewModel::class)
    fun bindViewModelB(viewModel: HotelDatesViewModel): ViewModel

    @ViewModelKey(CoordinatesViewModel::class)
    fun bindViewModelC(viewModel: CoordinatesViewModel): ViewModel

    @ViewModelKey(ViewModelD::class)
    fun bindViewModelD(viewModel: ViewModelD): ViewModel

    @ViewModelKey(ViewModelE::class)
    fun bindViewModelE(viewModel: ViewModelE): ViewModel

    @ViewModelKey(ViewModelF::class)
    fun bindViewModelF(viewModel: ViewModelF): ViewModel

    @ViewModelKey(ViewModelG::class)
    fun bindViewModelG(viewModel: ViewModelG): ViewModel

    @ViewModelKey(ViewModelH::class)
    fun bindViewModelH(viewModel: ViewModelH): ViewModel

    @ViewModelKey(ViewModelI::class)
    fun bindViewModelI(viewModel: ViewModelI): ViewModel

    @ViewModelKey(ViewModelJ::class)
    fun bindViewModelJ(viewModel: ViewModelJ): ViewModel

    @ViewModelKey(ViewModelK::class)
    fun bindViewModelK(viewModel: ViewModelK): ViewModel

    @ViewModelKey(ViewModelL::class)
    fun bindViewModelL(viewModel: ViewModelL): ViewModel

    @ViewModelKey(ViewModelM::class)
    fun bindViewModelM(viewModel: ViewModelM): ViewModel

    @ViewModelKey(ViewModelN::class)
    fun bindViewModelN(viewModel: ViewModelN): ViewModel
}
