/*
 * Holds a min and max string pair and copies it into and out of a Parcel as two strings. The
 * parcel is written and read in the same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterTimeDTO(
    val min: String,
    val max: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // min is written first to match the read order in createFromParcel.
        parcel.writeString(min)
        parcel.writeString(max)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterTimeDTO> {
            override fun createFromParcel(parcel: Parcel): FilterTimeDTO {
                // Both fields are non-null, so a well-formed parcel always yields two strings; if
                // readString returns null, the !! throws NullPointerException.
                return FilterTimeDTO(
                    min = parcel.readString()!!,
                    max = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FilterTimeDTO?> {
                return arrayOfNulls(size)
            }

        }
    }

}
