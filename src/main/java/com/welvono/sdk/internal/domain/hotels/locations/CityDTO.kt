/*
 * Parcels a city's id, centre coordinates, names and property type counts, and rebuilds the city
 * from a Parcel. The Parcel constructor must read the fields in the order writeToParcel writes
 * them, with the nested values embedded inline.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class CityDTO(
    val id: Int,
    val centerCoords: CoordsDTO,
    val name: String,
    val latinName: String?,
    val fullName: String,
    val latinFullName: String?,
    val propertyTypesCount: PropertyTypesCountDTO,
) : Parcelable {

    /**
     * The !! calls throw if name or fullName comes back null; the two Latin names may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
        CoordsDTO(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        PropertyTypesCountDTO.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        centerCoords.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(latinName)
        parcel.writeString(fullName)
        parcel.writeString(latinFullName)
        // The property type counts must read back exactly what they write, because anything
        // written after a CityDTO is read from wherever they stop.
        propertyTypesCount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityDTO> {
        override fun createFromParcel(parcel: Parcel): CityDTO {
            return CityDTO(parcel)
        }

        override fun newArray(size: Int): Array<CityDTO?> {
            return arrayOfNulls(size)
        }
    }

}
