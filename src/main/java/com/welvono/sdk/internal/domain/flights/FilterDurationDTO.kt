/*
 * Holds an integer min/max pair and copies it across a Parcel as two ints. The pair is written as
 * min then max, and Creator reads it back in that same order. Neither value is nullable, so no
 * presence flag precedes them.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterDurationDTO(
    val min: Int,
    val max: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDurationDTO> = Creator()
    }

    class Creator : Parcelable.Creator<FilterDurationDTO> {
        /**
         * The reads use readInt, matching writeInt on the writing side. Reading these values as
         * doubles would consume the wrong number of bytes.
         */
        override fun createFromParcel(parcel: Parcel): FilterDurationDTO {
            return FilterDurationDTO(
                min = parcel.readInt(),
                max = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<FilterDurationDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, writeFlags: Int) {
        out.apply {
            // Any change to this order must be mirrored in createFromParcel.
            writeInt(min)
            writeInt(max)
        }
    }
}
