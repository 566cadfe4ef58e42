/*
 * Flattens a point of interest into an Android Parcel and rebuilds it. Fields are written in a
 * fixed order, and the nested Creator reads them back in the same order. The location is appended
 * inline by its own writeToParcel rather than as a nested Parcelable.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PoisDTO(
    val category: String,
    val id: Int,
    val name: String,
    val latinName: String?,
    val location: CoordsDTO
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(category)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(latinName)
        // This is written without any type marker, so CoordsDTO.CREATOR must be the reader used
        // when rebuilding.
        location.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<PoisDTO> {
        override fun createFromParcel(source: Parcel): PoisDTO {
            return PoisDTO(
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readString(),
                CoordsDTO.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<PoisDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoisDTO> = Creator()
    }
}
