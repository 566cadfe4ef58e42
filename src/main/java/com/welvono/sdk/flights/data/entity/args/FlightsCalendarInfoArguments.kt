/*
 * Carries flight dates, optional origin and destination locations and a fromDate flag through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must stay in step: the dates first, then each
 * location behind a 0/1 presence marker, then the flag as an int.
 */
package com.welvono.sdk.flights.data.entity.args

import android.os.Parcel
import android.os.Parcelable

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.LocationInfo

class FlightsCalendarInfoArguments(
    val flightDates: SelectedDates.FlightDates,
    val from: LocationInfo?,
    val to: LocationInfo?,
    val fromDate: Boolean = true,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        flightDates.writeToParcel(parcel, flags)
        // A 0 marker means null and no location data follows, while 1 means the location's own
        // fields come next, which tells the reader whether to call LocationInfo.CREATOR.
        if (from == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            from.writeToParcel(parcel, flags)
        }
        if (to == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            to.writeToParcel(parcel, flags)
        }
        // true is stored as 1 and false as 0, and the reader treats any nonzero int as true.
        parcel.writeInt((if (fromDate) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightsCalendarInfoArguments> {
        override fun createFromParcel(parcel: Parcel): FlightsCalendarInfoArguments {
            // Named arguments are evaluated in the order written, so the reads run in the same
            // sequence as the writes; reordering these lines would misread the stream.
            return FlightsCalendarInfoArguments(
                flightDates = SelectedDates.FlightDates.CREATOR.createFromParcel(parcel),
                from = if (parcel.readInt() == 0) { null } else { LocationInfo.CREATOR.createFromParcel(parcel) },
                to = if (parcel.readInt() == 0) { null } else { LocationInfo.CREATOR.createFromParcel(parcel) },
                fromDate = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlightsCalendarInfoArguments?> {
            return arrayOfNulls(size)
        }
    }
}
