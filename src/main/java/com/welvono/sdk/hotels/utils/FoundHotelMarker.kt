/*
 * Adapts a FoundHotel into a parcelable map cluster item placed at its lat and lon, with no title
 * or snippet.
 */
package com.welvono.sdk.hotels.utils

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class FoundHotelMarker(val foundHotel: FoundHotel, val loading: Boolean)
    : Parcelable, ClusterItem {
    override fun getPosition(): LatLng = LatLng(foundHotel.lat, foundHotel.lon)
    override fun getTitle(): String? = null
    override fun getSnippet(): String? = null
    /** No z-index: the map's own stacking order. */
    override fun getZIndex(): Float? = null
}
