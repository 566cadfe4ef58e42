/*
 * Offers the points that hotel distances can be measured from and returns the one chosen. The
 * fixed buttons, the list built from the last search's POIs and a map tap all end in choose.
 * choose sets a result under REQUEST_KEY with the type, the POI id, the coordinates and the
 * current filter's distanceToCenterFilter, then dismisses the dialog. A map tap goes through
 * CoordinatesViewModel: taps select coordinates, the confirm button sends Confirm, and the
 * CoordinatesSelected side effect that follows calls choose with MAP_POINT.
 */
package com.welvono.sdk.hotels.ui.fragments

import adapters.ItemsAdapter
import adapters.ItemsDelegateManager
import android.os.Bundle
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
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
import com.welvono.sdk.databinding.TaItemHotelDistanceTypeBinding
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.hotels.ui.items.FoundHotelItem
import com.welvono.sdk.hotels.ui.items.HotelDistanceItem
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.items.decorations.InsetDividerDecoration
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.SideEffect
import com.welvono.sdk.hotels.ui.viewmodels.CoordinatesViewModel.Wish
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.base.CommonDiffutilCallback
import com.welvono.sdk.internal.ui.base.Item
import com.welvono.sdk.internal.ui.base.sendWish
import com.welvono.sdk.internal.ui.utils.collectInLifecycle
import javax.inject.Inject
import localapi.HotelsLocalApi

/**
 * What the hotels' distances are measured to: the city centre, the searched point (when the search
 * was around one), a point tapped on the map ([SelectHotelDistanceToDialogArgs.showMap] opens the
 * map at once), any metro station, or one of the search's airports and train stations. The choice
 * goes back under [REQUEST_KEY], with the distance slider's value as the radius around it.
 */
internal class SelectHotelDistanceToDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    @Inject
    lateinit var hotelsLocalApi: HotelsLocalApi

    override val fullScreen: Boolean = false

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
            // The search-point button is shown only when the last search params carry both lat and
            // lon.
            searchPointBtn.isVisible = params?.lat != null && params.lon != null
            cityCenterBtn.setOnClickListener { choose(HotelDistanceType.CITY_CENTER) }
            // A click can only come from the visible button, and the button is visible only when
            // lat and lon were both present in the params read above.
            searchPointBtn.setOnClickListener { choose(HotelDistanceType.SEARCH_POINT, LatLng(params!!.lat!!, params.lon!!)) }
            mapPointBtn.setOnClickListener { showMap() }
            // The list adapter is built and filled once per view; nothing changes its list
            // afterwards.
            places.adapter = ItemsAdapter<Item>(
                CommonDiffutilCallback,
                ItemsDelegateManager<Item>().apply { add(HotelDistanceItem.VIEW_TYPE, distanceItemDelegate()) },
            ).apply { submitList(distanceItems()) }
            places.addItemDecoration(InsetDividerDecoration(requireContext()))
            // The map view is tied to the view lifecycle with the saved state before getMapAsync
            // is called, and it stays hidden until showMap runs.
            map.followLifecycle(viewLifecycleOwner, savedInstanceState)
            map.getMapAsync { googleMap ->
                googleMap.setOnMapClickListener { viewModel.sendWish(Wish.SelectCoordinates(it)) }
            }
            // Confirm only sends a wish to the view model; the result itself is sent from the
            // side-effect collector below.
            confirmBtn.setOnClickListener { viewModel.sendWish(Wish.Confirm) }
        }
        // With showMap set, the dialog opens straight on the map, and the type buttons are never
        // shown.
        if (args.showMap) showMap()
        // Confirm stays disabled until a map tap has set selectedCoordinates.
        viewModel.state.collectInLifecycle(viewLifecycleOwner) { binding.confirmBtn.isEnabled = it.selectedCoordinates != null }
        // A CoordinatesSelected effect with null coordinates is ignored, and the dialog stays
        // open.
        viewModel.sideEffectFlow.collectInLifecycle(viewLifecycleOwner) { effect ->
            if (effect is SideEffect.CoordinatesSelected) effect.coordinates?.let { choose(HotelDistanceType.MAP_POINT, it) }
        }
    }

    /**
     * Replaces the type choices with the map and its confirm button; nothing in this dialog shows
     * the choices again.
     */
    private fun showMap() = with(binding) {
        types.isVisible = false
        map.isVisible = true
        confirmBtn.isVisible = true
    }

    /**
     * poiId defaults to -1 for choices that are not a listed POI, and point stays null for the
     * city centre and for list rows.
     */
    private fun choose(type: HotelDistanceType, point: LatLng? = null, poiId: Int = -1) {
        // The radius is read when the choice is made, so the result carries the filter value at
        // that moment.
        val radius = hotelsLocalApi.hotelsManager().currentFilter().distanceToCenterFilter
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(TYPE_RESULT_KEY to type, ID_RESULT_KEY to poiId, CENTER_COORDS_KEY to point, RADIUS_KEY to radius),
        )
        dismiss()
    }

    /** Any metro station (when the search has one), then each airport and train station of the search. */
    private fun distanceItems(): List<HotelDistanceItem> = hotelsLocalApi.hotelsSearch().result()?.pois.orEmpty()
        .mapNotNull { poi ->
            when (val type = POI_TYPES[poi.category]) {
                // Categories missing from POI_TYPES are dropped.
                null -> null
                // Every metro station maps to the same triple, with id -1 and a name shared by all
                // of them, so distinct below leaves a single metro row; rows keep the order of the
                // POIs. Example: [metro A, airport with id 7, metro B] gives (-1, ANY_SUBWAY) at
                // position 0 and (7, AIRPORT) at position 1.
                HotelDistanceType.ANY_SUBWAY -> Triple(-1, type, hotelsLocalApi.hotelsManager().distanceToName(requireContext(), type, -1))
                else -> Triple(poi.id, type, poi.name)
            }
        }
        .distinct()
        .mapIndexed { position, (id, type, name) -> HotelDistanceItem(id, type, name, position) }

    private fun distanceItemDelegate() = adapterDelegateViewBinding<HotelDistanceItem, Item, TaItemHotelDistanceTypeBinding>(
        { inflater, parent -> TaItemHotelDistanceTypeBinding.inflate(inflater, parent, false) }
    ) {
        // A list row sends its category and POI id with no coordinates.
        binding.root.setOnClickListener { choose(item.category, poiId = item.poiId) }
        bind { binding.root.text = item.name }
    }

    companion object {
        const val REQUEST_KEY = "select_hotel_distance_to_dialog_request_key"
        const val TYPE_RESULT_KEY = "select_hotel_distance_to_dialog_type_result_key"
        const val ID_RESULT_KEY = "select_hotel_distance_to_dialog_id_result_key"
        const val CENTER_COORDS_KEY = "select_hotel_distance_to_dialog_center_coords_key"
        const val RADIUS_KEY = "select_hotel_distance_to_dialog_radius_key"
        /**
         * Keyed by poi.category; only these three categories become rows.
         */
        private val POI_TYPES = mapOf(
            FoundHotelItem.METRO_STATION to HotelDistanceType.ANY_SUBWAY,
            "airport" to HotelDistanceType.AIRPORT,
            "train_station" to HotelDistanceType.TRAIN_STATION,
        )
    }
}
