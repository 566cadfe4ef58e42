/*
 * Shows a bottom-sheet map of the markers passed in the navigation arguments, with one list row
 * for each marker below it. The markers are read once from the arguments. They are then turned
 * into MarkerOptions for the map and into NearestLocationBarView rows. The camera centres on the
 * first marker at a fixed zoom, and the map view follows the view lifecycle with
 * savedInstanceState passed on.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.welvono.sdk.R
import com.welvono.sdk.databinding.TaDialogHotelMapBinding
import com.welvono.sdk.hotels.ui.views.NearestLocationBarView
import com.welvono.sdk.internal.ui.base.BaseBottomSheetDialogFragment
import com.welvono.sdk.internal.ui.utils.ChipIcons
import com.welvono.sdk.internal.ui.utils.followLifecycle

/**
 * The hotel and the places around it ([HotelMapDialogArgs.markers], the hotel first) on a map, and
 * below it each place with its category and its distance from the hotel; map pans stay on the map
 * ([com.welvono.sdk.hotels.ui.views.MapScrollView]).
 */
internal class HotelMapDialog : BaseBottomSheetDialogFragment() {

    private val binding by viewBinding(TaDialogHotelMapBinding::bind)

    /**
     * Read on first use in onViewCreated; the arguments must hold the markers array.
     */
    private val markers by lazy(LazyThreadSafetyMode.NONE) { HotelMapDialogArgs.fromBundle(requireArguments()).markers.toList() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ta_dialog_hotel_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.map.followLifecycle(viewLifecycleOwner, savedInstanceState)
        binding.map.getMapAsync { googleMap ->
            markerOptions().forEach { googleMap.addMarker(it) }
            // An empty marker list leaves the camera where the map starts.
            markerOptions().firstOrNull()?.let { googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it.position, MAP_ZOOM)) }
        }
        markers.forEach { marker ->
            binding.places.addView(NearestLocationBarView(requireContext()).apply {
                // An unknown category gives null and is left out, so the row shows only the name.
                // A known one shows the category label, a dot, then the name.
                setLocation(listOfNotNull(categoryName(marker.category), marker.name).joinToString(" · "), ChipIcons.MapPin.iconRes, marker.distance)
            })
        }
    }

    /** The map's markers: one for each place, named as it is. */
    fun markerOptions(): List<MarkerOptions> = markers.map { MarkerOptions().position(LatLng(it.lat, it.lon)).title(it.name) }

    /**
     * Any other category string, including HotelFragment's HOTEL_CATEGORY, returns null.
     */
    private fun categoryName(category: String): String? = when (category) {
        "airport" -> R.string.ta_hotel_map_dialog_category_airport
        "beach" -> R.string.ta_hotel_map_dialog_category_beach
        "business" -> R.string.ta_hotel_map_dialog_category_business
        "city_center" -> R.string.ta_hotel_map_dialog_category_city_center
        "metro_station" -> R.string.ta_hotel_map_dialog_category_metro_station
        "shopping" -> R.string.ta_hotel_map_dialog_category_shopping
        "sight" -> R.string.ta_hotel_map_dialog_category_sight
        "ski_lift" -> R.string.ta_hotel_map_dialog_category_ski_lift
        "train_station" -> R.string.ta_hotel_map_dialog_category_train_station
        else -> null
    }?.let { getString(it) }

    private companion object {
        /**
         * Closer than the results map's zoom of 12.
         */
        const val MAP_ZOOM = 14F
    }
}
