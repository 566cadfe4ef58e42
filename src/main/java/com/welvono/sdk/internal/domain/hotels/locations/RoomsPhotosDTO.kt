/*
 * Parcels a hotel room type's photo ids together with an optional count, and the Creator mirrors
 * the write order.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RoomsPhotosDTO(
    val hotelId: String,
    val roomType: String,
    val photosIds: List<String>,
    val count: Int?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
        dest.writeString(roomType)
        dest.writeStringList(photosIds)
        // A leading flag encodes the nullable count: 0 on its own means null, and 1 is followed by
        // the value. For example, a count of 5 writes 1 and then 5.
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
    }

    class Creator : Parcelable.Creator<RoomsPhotosDTO> {
        override fun createFromParcel(source: Parcel): RoomsPhotosDTO {
            return RoomsPhotosDTO(
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoomsPhotosDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomsPhotosDTO> = Creator()
    }
}
