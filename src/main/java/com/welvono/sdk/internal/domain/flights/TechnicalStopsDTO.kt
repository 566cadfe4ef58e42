/*
 * Wraps a single airport code so it can pass through a Parcel: the writer stores the string and
 * the Creator reads it back.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TechnicalStopsDTO(
    val airportCode: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airportCode)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TechnicalStopsDTO> {
        override fun createFromParcel(parcel: Parcel): TechnicalStopsDTO {
            return TechnicalStopsDTO(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TechnicalStopsDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TechnicalStopsDTO> = Creator()
    }
}
