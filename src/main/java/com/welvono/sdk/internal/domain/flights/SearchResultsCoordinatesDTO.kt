/*
 * Holds a latitude/longitude pair and stores it in an Android Parcel as two raw doubles.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class SearchResultsCoordinatesDTO(
    val lat: Double,
    val lng: Double
) : Parcelable {
    /**
     * Reads lat before lng to mirror writeToParcel. Both are doubles, so swapping either side
     * would not fail but would turn (48.1, 11.5) into (11.5, 48.1).
     */
    constructor(parcel: Parcel) : this(
        lat = parcel.readDouble(),
        lng = parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchResultsCoordinatesDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResultsCoordinatesDTO {
            return SearchResultsCoordinatesDTO(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultsCoordinatesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
