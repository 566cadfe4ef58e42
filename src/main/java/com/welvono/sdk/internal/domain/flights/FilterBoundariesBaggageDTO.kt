/*
 * Holds three optional Double baggage values and parcels each one as a presence flag, followed by
 * the double only when a value is present. The order is fullBaggage, noBaggage, largeHandbag, and
 * the private Parcel constructor reads them back in that same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterBoundariesBaggageDTO(
    val fullBaggage: Double?,
    val noBaggage: Double?,
    val largeHandbag: Double?
) : Parcelable {
    /**
     * Each argument reads its flag before its double, and Kotlin evaluates arguments left to
     * right, so the three pairs stay aligned.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: fullBaggage null and noBaggage 2.0 write 0, then 1 and 2.0; the null case
        // writes no double at all.
        if (fullBaggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(fullBaggage)
        }
        if (noBaggage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(noBaggage)
        }
        if (largeHandbag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(largeHandbag)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterBoundariesBaggageDTO> {
            override fun createFromParcel(parcel: Parcel) = FilterBoundariesBaggageDTO(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FilterBoundariesBaggageDTO?>(size)
        }
    }
}
