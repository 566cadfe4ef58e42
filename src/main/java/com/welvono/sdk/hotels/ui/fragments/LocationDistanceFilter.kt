/*
 * Returns a filter copy with the distance type, distanceToPoisId, center coordinates and radius
 * all replaced together.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.models.HotelFilter

private class LocationDistanceFilter(
    private val distanceType: HotelDistanceType,
    private val distance: Int,
    private val location: LatLng,
    private val radius: Float,
) : (HotelFilter) -> HotelFilter {

    override fun invoke(hotelFilter: HotelFilter): HotelFilter {
        // The Int distance goes into distanceToPoisId, while the Float radius is stored on its
        // own; sortType and other fields are untouched.
        return hotelFilter.copy(
            distanceToType = distanceType,
            distanceToPoisId = distance,
            centerCoords = location,
            radius = radius,
        )
    }

}
