/*
 * Public location value holding an id, title, optional coordinates, search type and optional IATA
 * code, parcelable for passing between Android components. Each nullable double has a 1/0 presence
 * flag, the enum is written as its constant name, and the nullable IATA string is written
 * directly.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.hotels.HotelSearchType

@Keep
data class ParcelableLocation(
    val id: Int,
    val title: String,
    val lat: Double?,
    val lon: Double?,
    val searchType: HotelSearchType,
    val iata: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        // With lat 55.7 this writes 1 then 55.7; with null it writes only 0. The reader therefore
        // takes either one int, or an int and a double.
        lat?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        lon?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // Because the name is stored, createFromParcel uses valueOf, which throws
        // IllegalArgumentException if no constant has that name.
        parcel.writeString(searchType.name)
        parcel.writeString(iata)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ParcelableLocation> {
        /**
         * Arguments are read in write order; iata has no !! because a null written by writeString
         * reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ParcelableLocation(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                HotelSearchType.valueOf(parcel.readString()!!),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<ParcelableLocation>(size)
    }
}
