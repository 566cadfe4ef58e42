/*
 * Parcels a room request as the hotel id followed by the adult and child counts, and the Creator
 * reads them back in that exact order.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RoomDTO(
    val hotelId: String,
    val adults: Int,
    val children: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
        dest.writeInt(adults)
        dest.writeInt(children)
    }

    class Creator : Parcelable.Creator<RoomDTO> {
        override fun createFromParcel(source: Parcel): RoomDTO {
            // Kotlin evaluates the arguments left to right, which matches the write order. The !!
            // means a parcel holding null for hotelId throws.
            return RoomDTO(source.readString()!!, source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<RoomDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomDTO> = Creator()
    }
}
