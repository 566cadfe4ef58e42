/*
 * Result that hands back the chosen flight dates with the fromDate flag, flattened into a Parcel
 * as the dates' own fields followed by the flag stored as 1 or 0.
 */
package com.welvono.sdk.flights.data.entity.result

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates

@Keep
data class FlightsCalendarInfoResult(
    val flightDates: SelectedDates.FlightDates,
    val fromDate: Boolean = true,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        flightDates.writeToParcel(parcel, flags)
        parcel.writeInt((if (fromDate) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightsCalendarInfoResult> {
        override fun createFromParcel(parcel: Parcel): FlightsCalendarInfoResult {
            // Positional reads follow the write order: the dates first, then the flag, where any
            // nonzero int gives true.
            return FlightsCalendarInfoResult(
                SelectedDates.FlightDates.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FlightsCalendarInfoResult?> {
            return arrayOfNulls(size)
        }
    }
}
