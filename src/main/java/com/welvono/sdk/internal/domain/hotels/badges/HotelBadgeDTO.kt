/*
 * Holds one hotel badge's display data and flattens it into an Android Parcel; writeToParcel and
 * CREATOR handle the same six values in the same order, so reordering one side shifts every later
 * field.
 */
package com.welvono.sdk.internal.domain.hotels.badges

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HotelBadgeDTO(
    val code: String,
    val label: String,
    val color: String,
    val type: String,
    val showOnSearchCard: Boolean,
    val order: Int,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(label)
        writeString(color)
        writeString(type)
        // The flag travels as 1 or 0, and createFromParcel treats any nonzero int as true.
        writeInt(if (showOnSearchCard) 1 else 0)
        writeInt(order)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HotelBadgeDTO> {
        override fun createFromParcel(parcel: Parcel): HotelBadgeDTO = with(parcel) {
            // Each string read is forced non-null, so a parcel holding a null string throws here.
            HotelBadgeDTO(
                code = readString()!!,
                label = readString()!!,
                color = readString()!!,
                type = readString()!!,
                showOnSearchCard = readInt() != 0,
                order = readInt(),
            )
        }

        override fun newArray(size: Int): Array<HotelBadgeDTO?> = arrayOfNulls(size)
    }
}
