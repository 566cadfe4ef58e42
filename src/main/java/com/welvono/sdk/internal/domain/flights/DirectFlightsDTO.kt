/*
 * Parcels a direct-flights group: airline strings, the cheapest ticket, an optional error message,
 * a group key and an optional schedule. The cheapest ticket is written inline with no presence
 * flag because it is non-null, while schedule gets a 0/1 flag ahead of its payload.
 * createFromParcel reads the values in the same order they are written.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class DirectFlightsDTO(
        val airlines: List<String>,
        val cheapestTicket: TicketsDTO,
        val exceptionMessage: String?,
        val groupKey: String,
        val schedule: ScheduleDTO?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(airlines)
        cheapestTicket.writeToParcel(parcel, flags)
        parcel.writeString(exceptionMessage)
        parcel.writeString(groupKey)
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            schedule.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DirectFlightsDTO> {
        override fun createFromParcel(parcel: Parcel): DirectFlightsDTO {
            val airlines = parcel.createStringArrayList()
            val cheapestTicket = TicketsDTO.CREATOR.createFromParcel(parcel)
            val exceptionMessage = parcel.readString()
            val groupKey = parcel.readString()
            val hasSchedule = parcel.readInt() != 0
            val schedule = if (hasSchedule) ScheduleDTO.CREATOR.createFromParcel(parcel) else null
            // The !! assertions throw NullPointerException if the parcel held null for airlines or
            // groupKey; writeToParcel never writes null for these non-null fields.
            return DirectFlightsDTO(airlines!!, cheapestTicket, exceptionMessage, groupKey!!, schedule)
        }

        override fun newArray(size: Int): Array<DirectFlightsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
