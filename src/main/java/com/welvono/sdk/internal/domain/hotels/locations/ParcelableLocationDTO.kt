/*
 * Location suggestion with names, a subtitle, an optional icon resource, optional coordinates and
 * a search type, moved to and from a Parcel. Each nullable field is preceded by a 1/0 flag, the
 * three strings are required, and the search type is stored by its enum name. Any field added to
 * or reordered in writeToParcel must change the same way in createFromParcel, or every later field
 * is read from the wrong bytes.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.hotels.HotelSearchType

@Keep
class ParcelableLocationDTO(
    val id: Int,
    val name: String,
    val fullName: String,
    val subtitle: String,
    val iconRes: Int?,
    val lat: Double?,
    val lon: Double?,
    val searchType: HotelSearchType
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(fullName)
        dest.writeString(subtitle)
        // iconRes uses the same flag scheme as the coordinates: 1 then the int, or just 0. A
        // resource value of 0 is written with flag 1 and reads back as 0, not null.
        iconRes?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        lat?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        lon?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // On read, valueOf throws IllegalArgumentException for a name that matches no constant.
        dest.writeString(searchType.name)
    }

    internal companion object CREATOR : Parcelable.Creator<ParcelableLocationDTO> {
        /**
         * Named arguments are evaluated top to bottom as written, so this order, not the
         * constructor's, sets the read order, and it matches writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ParcelableLocationDTO {
            return ParcelableLocationDTO(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                fullName = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                lat = if (parcel.readInt() == 0) null else parcel.readDouble(),
                lon = if (parcel.readInt() == 0) null else parcel.readDouble(),
                searchType = HotelSearchType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ParcelableLocationDTO?> {
            return arrayOfNulls(size)
        }
    }

}
