/*
 * Holds a latitude and longitude and parcels them as two consecutive doubles. Other DTOs embed it
 * inline by calling writeToParcel and the Parcel constructor directly.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CoordsDTO(
    val lat: Double,
    val lon: Double,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
    )

    /**
     * lat is written before lon and the constructor reads them in that order, so swapping either
     * side silently exchanges the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoordsDTO> {
        override fun createFromParcel(parcel: Parcel): CoordsDTO {
            return CoordsDTO(parcel)
        }

        override fun newArray(size: Int): Array<CoordsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
