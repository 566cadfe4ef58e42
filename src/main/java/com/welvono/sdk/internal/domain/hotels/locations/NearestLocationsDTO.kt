/*
 * Wraps a list of locations and parcels it as a count followed by each location in turn.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal class NearestLocationsDTO(val locations: List<LocationDTO>): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many records follow; for example, two
        // locations write 2 and then two LocationDTO records.
        dest.writeInt(locations.size)
        locations.forEach { it.writeToParcel(dest, flags) }
    }

    internal companion object CREATOR : Parcelable.Creator<NearestLocationsDTO> {
        /**
         * An empty list writes only 0, and `0 until 0` maps to an empty list.
         */
        override fun createFromParcel(parcel: Parcel) =
            NearestLocationsDTO((0 until parcel.readInt()).map { LocationDTO.CREATOR.createFromParcel(parcel) })

        override fun newArray(size: Int): Array<NearestLocationsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
