/*
 * Lets the user mark a point on a Google map and turns it into a location for the hotel search.
 * Map taps go to CoordinatesViewModel as SelectCoordinates, and the confirm button is enabled once
 * state holds coordinates. On CoordinatesSelected, LocationsInfoUseCase is asked for locations at
 * the point; a success returns a POINT_ON_MAP selection to SearchHotelsFragment and pops back to
 * it, while a failure shows the error text.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import com.welvono.sdk.internal.ui.utils.followLifecycle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaFragmentDotOnMapBinding
import com.welvono.sdk.hotels.data.entity.result.HotelLocationsSelection
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.Wish
import com.welvono.sdk.internal.domain.hotels.HotelSearchType
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import usecases.LocationsInfoUseCase

/**
 * A point chosen on the map: a tap marks it, confirm searches around it (the nearest location
 * becomes the place searched).
 */
internal class DotOnMapFragment : BaseFragment(R.layout.ta_fragment_dot_on_map) {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationsInfoUseCase: LocationsInfoUseCase

    private val binding by viewBinding(TaFragmentDotOnMapBinding::bind)

    override val viewModel: CoordinatesViewModel by viewModels { vmFactory }

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // A MapView needs its host's lifecycle events and saved state forwarded to it, which
            // followLifecycle is given here.
            map.followLifecycle(viewLifecycleOwner, savedInstanceState)
            // The tap listener is attached only once the map is ready, which happens
            // asynchronously.
            map.getMapAsync { googleMap ->
                googleMap.setOnMapClickListener { viewModel.sendWish(Wish.SelectCoordinates(it)) }
            }
            confirmBtn.setOnClickListener { viewModel.sendWish(Wish.Confirm) }
        }
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { binding.confirmBtn.isEnabled = it.selectedCoordinates != null }
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { handle(it) }
    }

    /**
     * A CoordinatesSelected effect with null coordinates does nothing.
     */
    private fun handle(effect: SideEffect) = when (effect) {
        is SideEffect.CoordinatesSelected -> effect.coordinates?.let { point ->
            binding.errorText.isVisible = false
            // The request runs in the view's lifecycle scope, so it is cancelled if the view is
            // destroyed before it finishes.
            viewLifecycleOwner.lifecycleScope.launch {
                locationsInfoUseCase.getLocationsInfo(point.latitude, point.longitude)
                    .onSuccess { locations ->
                        val selection = HotelLocationsSelection(
                            point.latitude, point.longitude, getString(R.string.ta_hotels_search_point_on_map),
                            HotelSearchType.POINT_ON_MAP, locations.firstOrNull()?.id ?: -1,
                        )
                        setFragmentResult(SearchHotelsFragment.LOCATION_REQUEST_KEY, bundleOf(SearchHotelsFragment.RESULT_KEY to selection))
                        // Popping to searchHotelsFragment without removing it takes off every
                        // screen above it, so the search form receives the result.
                        findNavController().popBackStack(R.id.searchHotelsFragment, false)
                    }
                    .onFailure { binding.errorText.isVisible = true }
            }
        }
    }

}
