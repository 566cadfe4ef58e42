/*
 * Parcels the departure and optional return ticket schedules of a direct-flights result. Both
 * lists are written as a count followed by each TicketScheduleDTO's own payload. The returns list
 * is also prefixed by a 0/1 presence flag, so a null list and an empty list stay distinct (0
 * versus 1, 0). createFromParcel consumes the same sequence to rebuild both lists.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class DirectFlightsScheduleDTO(
        val departures: List<TicketScheduleDTO>,
        val returns: List<TicketScheduleDTO>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // departures has no presence flag because it is non-null; an empty list writes only a 0
        // count.
        parcel.writeInt(departures.size)
        for (departure in departures) {
            departure.writeToParcel(parcel, flags)
        }
        if (returns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(returns.size)
            for (returnSingle in returns) {
                returnSingle.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DirectFlightsScheduleDTO> {
        override fun createFromParcel(parcel: Parcel): DirectFlightsScheduleDTO {
            val departuresSize = parcel.readInt()
            // Presizing with the read count avoids resizing, and a zero count yields an empty
            // list.
            val departures = ArrayList<TicketScheduleDTO>(departuresSize)
            repeat(departuresSize) {
                departures.add(TicketScheduleDTO.CREATOR.createFromParcel(parcel))
            }
            val hasReturns = parcel.readInt() != 0
            val returns = if (hasReturns) {
                val returnsSize = parcel.readInt()
                val returnsList = ArrayList<TicketScheduleDTO>(returnsSize)
                repeat(returnsSize) {
                    returnsList.add(TicketScheduleDTO.CREATOR.createFromParcel(parcel))
                }
                returnsList
            } else null
            return DirectFlightsScheduleDTO(departures, returns)
        }

        override fun newArray(size: Int): Array<DirectFlightsScheduleDTO?> {
            return arrayOfNulls(size)
        }
    }
}
