/*
 * Holds a price range as two doubles and copies it across a Parcel. The value is written as min
 * then max, and Creator reads it back in that same order. There are no presence flags, so both
 * values are always present.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterBoundariesPriceDTO(
    val min: Double,
    val max: Double,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterBoundariesPriceDTO> = Creator()
    }

    class Creator : Parcelable.Creator<FilterBoundariesPriceDTO> {
        /**
         * Kotlin evaluates named arguments in the order written here, so min is read before max.
         */
        override fun createFromParcel(parcel: Parcel): FilterBoundariesPriceDTO {
            return FilterBoundariesPriceDTO(
                min = parcel.readDouble(),
                max = parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<FilterBoundariesPriceDTO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, writeFlags: Int) {
        out.apply {
            // This order must match createFromParcel; swapping the two lines would silently
            // exchange min and max.
            writeDouble(min)
            writeDouble(max)
        }
    }
}
