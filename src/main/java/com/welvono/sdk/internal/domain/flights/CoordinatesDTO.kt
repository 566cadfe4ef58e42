/*
 * Stores a longitude/latitude pair and moves it through an Android Parcel as two doubles; the
 * class is public while its Creator stays internal.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CoordinatesDTO(
    val lon: Double,
    val lat: Double
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Longitude goes first; both values are doubles, so reading them in another order would
        // swap them without any error.
        out.writeDouble(lon)
        out.writeDouble(lat)
    }

    override fun describeContents() = 0

    internal class Creator : Parcelable.Creator<CoordinatesDTO> {
        override fun createFromParcel(parcel: Parcel): CoordinatesDTO {
            return CoordinatesDTO(
                lon = parcel.readDouble(),
                lat = parcel.readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CoordinatesDTO>(size)
    }

    internal companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
