package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import com.welvono.sdk.internal.ui.utils.followLifecycle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogSelectHotelDistanceToBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.Wish
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import javax.inject.Inject
import localapi.HotelsLocalApi

/**
 * What the hotels' distances are measured to: the city centre, the searched point (when the search
 * was around one) or a point tapped on the map ([SelectHotelDistanceToDialogArgs.showMap] opens the
 * map at once). The choice goes back under [REQUEST_KEY].
 */
internal class SelectHotelDistanceToDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    override val fullScreen: Boolean = false
    override var isDraggable: Boolean = false

    override val viewModel: CoordinatesViewModel by viewModels { vmFactory }
    private val binding by viewBinding(TaDialogSelectHotelDistanceToBinding::bind)
    private val args by navArgs<SelectHotelDistanceToDialogArgs>()

    override fun inject() = HotelsComponent.get().inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_select_hotel_distance_to, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val params = hotelsLocalApi.hotelsSearch().searchParams()
        with(binding) {
            searchPointBtn.isVisible = params?.lat != null && params.lon != null
            cityCenterBtn.setOnClickListener { choose(HotelDistanceType.CITY_CENTER) }
            searchPointBtn.setOnClickListener { choose(HotelDistanceType.SEARCH_POINT, LatLng(params!!.lat!!, params.lon!!)) }
            mapPointBtn.setOnClickListener { showMap() }
            map.followLifecycle(viewLifecycleOwner, savedInstanceState)
            map.getMapAsync { googleMap ->
                googleMap.setOnMapClickListener { viewModel.sendWish(Wish.SelectCoordinates(it)) }
            }
            confirmBtn.setOnClickListener { viewModel.sendWish(Wish.Confirm) }
        }
        if (args.showMap) showMap()
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { binding.confirmBtn.isEnabled = it.selectedCoordinates != null }
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { effect ->
            if (effect is SideEffect.CoordinatesSelected) effect.coordinates?.let { choose(HotelDistanceType.MAP_POINT, it) }
        }
    }

    private fun showMap() = with(binding) {
        types.isVisible = false
        map.isVisible = true
        confirmBtn.isVisible = true
    }

    private fun choose(type: HotelDistanceType, point: LatLng? = null) {
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(TYPE_RESULT_KEY to type, ID_RESULT_KEY to -1, CENTER_COORDS_KEY to point, RADIUS_KEY to 0F),
        )
        dismiss()
    }

    companion object {
        const val REQUEST_KEY = "select_hotel_distance_to_dialog_request_key"
        const val TYPE_RESULT_KEY = "select_hotel_distance_to_dialog_type_result_key"
        const val ID_RESULT_KEY = "select_hotel_distance_to_dialog_id_result_key"
        const val CENTER_COORDS_KEY = "select_hotel_distance_to_dialog_center_coords_key"
        const val RADIUS_KEY = "select_hotel_distance_to_dialog_radius_key"
    }
}
