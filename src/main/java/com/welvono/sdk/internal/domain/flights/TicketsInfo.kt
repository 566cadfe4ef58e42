/*
 * Holds the inputs of a flight query: optional origin and destination, flight dates, passenger
 * info, a link flag and an optional signature. Every field has a default, so TicketsInfo() is an
 * empty state. Each nullable location is preceded by a 1/0 flag, while dates and passengersInfo
 * are always written by their own writeToParcel. The Creator's named arguments are evaluated in
 * source order, which matches the write order, so they must not be reordered.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates

@Keep
data class TicketsInfo(
    val from: LocationInfo? = null,
    val to: LocationInfo? = null,
    val dates: SelectedDates.FlightDates = SelectedDates.FlightDates(),
    val passengersInfo: PassengersInfo = PassengersInfo(),
    val fromLink: Boolean = false,
    val signature: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (from != null) {
            parcel.writeInt(1)
            from.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (to != null) {
            parcel.writeInt(1)
            to.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        dates.writeToParcel(parcel, flags)
        passengersInfo.writeToParcel(parcel, flags)
        // The boolean is stored as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        parcel.writeInt(if (fromLink) 1 else 0)
        // Parcel.writeString accepts null and readString returns it back, so signature needs no
        // separate presence flag.
        parcel.writeString(signature)
    }

    class Creator : Parcelable.Creator<TicketsInfo> {

        override fun createFromParcel(parcel: Parcel): TicketsInfo {
            return TicketsInfo(
                from = if (parcel.readInt() == 0) null
                else LocationInfo.CREATOR.createFromParcel(parcel),
                to = if (parcel.readInt() == 0) null
                else LocationInfo.CREATOR.createFromParcel(parcel),
                dates = SelectedDates.FlightDates.CREATOR.createFromParcel(parcel),
                passengersInfo = PassengersInfo.CREATOR.createFromParcel(parcel),
                fromLink = parcel.readInt() != 0,
                signature = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TicketsInfo?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketsInfo> = Creator()
    }
}
