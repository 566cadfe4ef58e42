/*
 * Pairs a location id with required center coordinates and parcels them, writing the coordinates
 * inline first and the id after.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class LocationIDDTO(
    val centerCoords: CoordsDTO,
    val id: Int
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        centerCoords.writeToParcel(dest, flags)
        dest.writeInt(id)
    }

    override fun describeContents(): Int = 0

    internal companion object CREATOR : Parcelable.Creator<LocationIDDTO> {
        /**
         * The coordinates are never null here, so no presence flag is read; the read order must
         * mirror writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): LocationIDDTO {
            return LocationIDDTO(
                centerCoords = CoordsDTO.CREATOR.createFromParcel(parcel),
                id = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LocationIDDTO?> {
            return arrayOfNulls(size)
        }
    }

}
