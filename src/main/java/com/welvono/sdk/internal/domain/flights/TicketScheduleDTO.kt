/*
 * Flattens one schedule entry into a Parcel and rebuilds it in the same field order: a datetime
 * string, a nested price difference, a signature and two flags. The nested PriceDiffDTO writes
 * inline, so its CREATOR reads from the position between the two strings.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketScheduleDTO(
    val datetime: String,
    val priceDiff: PriceDiffDTO,
    val signature: String,
    val isAvailable: Boolean,
    val isCurrent: Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(datetime)
        priceDiff.writeToParcel(parcel, flags)
        parcel.writeString(signature)
        // Booleans are stored as ints 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeInt(if (isCurrent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketScheduleDTO> {
            override fun createFromParcel(parcel: Parcel) = TicketScheduleDTO(
                parcel.readString()!!,
                PriceDiffDTO.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<TicketScheduleDTO>(size)
        }
    }
}
