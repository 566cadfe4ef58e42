/*
 * Parcels a directions request: date, destination and origin strings, plus flags saying whether
 * each endpoint is an airport. The three strings are written first, then the two booleans as ints,
 * and createFromParcel reads them back in that same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DirectionsRequestDTO(
        val date: String,
        val destination: String,
        val origin: String,
        val isDestinationAirport: Boolean,
        val isOriginAirport: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(destination)
        parcel.writeString(origin)
        // Booleans are stored as 1 or 0 ints, and reading treats any nonzero value as true.
        parcel.writeInt(if (isDestinationAirport) 1 else 0)
        parcel.writeInt(if (isOriginAirport) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DirectionsRequestDTO> {
        override fun createFromParcel(parcel: Parcel): DirectionsRequestDTO {
            val date = parcel.readString()
            val destination = parcel.readString()
            val origin = parcel.readString()
            val isDestinationAirport = parcel.readInt() != 0
            val isOriginAirport = parcel.readInt() != 0
            // !! throws if any string read back is null; writeToParcel never writes null for these
            // non-null fields.
            return DirectionsRequestDTO(
                    date!!,
                    destination!!,
                    origin!!,
                    isDestinationAirport,
                    isOriginAirport
            )
        }

        override fun newArray(size: Int): Array<DirectionsRequestDTO?> {
            return arrayOfNulls(size)
        }
    }
}
