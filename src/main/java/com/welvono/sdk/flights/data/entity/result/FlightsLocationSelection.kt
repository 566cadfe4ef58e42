/*
 * Pairs a chosen location with whether it is the departure or the arrival, so both travel together
 * through a Parcel. The location's fields are written first and the place type second, as its
 * constant name.
 */
package com.welvono.sdk.flights.data.entity.result

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.flights.data.entity.FlightsPlaceType
import com.welvono.sdk.internal.domain.flights.LocationInfo

@Keep
data class FlightsLocationSelection(
    val locationInfo: LocationInfo,
    val flightsPlaceType: FlightsPlaceType,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        locationInfo.writeToParcel(parcel, flags)
        flightsPlaceType.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlightsLocationSelection> {
        override fun createFromParcel(parcel: Parcel): FlightsLocationSelection {
            // Reads must mirror writeToParcel's order, because reading the place type first would
            // misread both fields.
            return FlightsLocationSelection(
                LocationInfo.CREATOR.createFromParcel(parcel),
                FlightsPlaceType.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FlightsLocationSelection?> {
            return arrayOfNulls(size)
        }
    }
}
