/*
 * Holds a hotel search location (name, full name, id, property-type counts and optional center
 * coordinates) and moves it to and from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order. The nested DTOs are written
 * inline by their own writeToParcel and read back by their own CREATOR.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class LocationDTO(
    val name: String,
    val propertyTypesCount: PropertyTypesCountDTO,
    val fullName: String,
    val id: Int,
    val centerCoords: CoordsDTO?
): Parcelable {

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        propertyTypesCount.writeToParcel(dest, flags)
        dest.writeString(fullName)
        dest.writeInt(id)
        // A 1 or 0 flag goes before the optional coordinates so the reader knows whether any
        // follow; for null only the 0 is written.
        centerCoords?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    internal companion object CREATOR : Parcelable.Creator<LocationDTO> {
        /**
         * Reads fields in exactly the write order; the !! on strings holds because writeToParcel
         * writes only non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): LocationDTO {
            return LocationDTO(
                name = parcel.readString()!!,
                propertyTypesCount = PropertyTypesCountDTO.CREATOR.createFromParcel(parcel),
                fullName = parcel.readString()!!,
                id = parcel.readInt(),
                centerCoords = if (parcel.readInt() == 0) null else CoordsDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LocationDTO?> {
            return arrayOfNulls(size)
        }
    }

}
