/*
 * Parcels an airport's id, code, coordinates and names, and rebuilds the airport from a Parcel.
 * The Parcel constructor reads the fields in exactly the order that writeToParcel writes them.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class AirportDTO(
    val id: Int,
    val code: String,
    val coords: CoordsDTO,
    val name: String,
    val latin_name: String?,
) : Parcelable {

    /**
     * The !! calls throw if code or name comes back null, while latin_name may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        CoordsDTO(parcel),
        parcel.readString()!!,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        // The coordinates are written inline with no type marker, so the constructor reads them
        // back with CoordsDTO(parcel) at this same position.
        coords.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(latin_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AirportDTO> {
        override fun createFromParcel(parcel: Parcel): AirportDTO {
            return AirportDTO(parcel)
        }

        override fun newArray(size: Int): Array<AirportDTO?> {
            return arrayOfNulls(size)
        }
    }
}
