/*
 * Parcels a district's name and numeric id, writing the name first and the id second, and the
 * Parcel constructor reads them back in the same order.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class DistrictDTO(
    val name: String,
    val id: Int,
): Parcelable {

    /**
     * The !! throws a NullPointerException if the name read from the parcel is null, because name
     * is non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistrictDTO> {
        override fun createFromParcel(parcel: Parcel): DistrictDTO {
            return DistrictDTO(parcel)
        }

        override fun newArray(size: Int): Array<DistrictDTO?> {
            return arrayOfNulls(size)
        }
    }
}
