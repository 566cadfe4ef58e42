/*
 * Parcelable enum marking whether a place is the departure or the arrival; each constant is
 * written as its name and read back through valueOf, so writer and reader must share the same
 * constant names.
 */
package com.welvono.sdk.flights.data.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class FlightsPlaceType : Parcelable {
    DEPARTURE, ARRIVAL;

    companion object CREATOR : Parcelable.Creator<FlightsPlaceType> {
        override fun createFromParcel(parcel: Parcel): FlightsPlaceType {
            // A null string fails on the !! and a name that matches no constant makes valueOf
            // throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlightsPlaceType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
