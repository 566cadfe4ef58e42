/*
 * Wraps a single origin string and moves it through a Parcel, writing and reading just that one
 * string.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class FlightLegsDTO(
    val origin: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlightLegsDTO> {
            // The non-null assertion holds since writeToParcel only ever writes the non-null
            // origin.
            override fun createFromParcel(parcel: Parcel) = FlightLegsDTO(
                origin = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<FlightLegsDTO?> = arrayOfNulls(size)
        }
    }
}
