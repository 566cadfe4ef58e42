/*
 * Parcelable map marker data: a place's category, name, coordinates, optional distance and
 * optional address.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class HotelMapMarkerModel(
    val category: String,
    val name: String,
    val lat: Double,
    val lon: Double,
    val distance: Int?,
    val address: String?,
) : Parcelable
