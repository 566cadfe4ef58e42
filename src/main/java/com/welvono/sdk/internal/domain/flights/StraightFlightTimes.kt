/*
 * Holds a dated flight price entry with its currency, its price difference, and its selection,
 * availability and return flags, and moves it through an Android Parcel. writeToParcel writes the
 * fields in declaration order, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class StraightFlightTimes(
    val date: LocalDateTime,
    val price: String,
    val priceDiff: Double,
    val currencyCode: String,
    val selected: Boolean,
    val signature: String,
    val isAvailable: Boolean,
    val destination: String,
    val isReturn: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // LocalDateTime goes through Java serialization here, and the reader mirrors this with
        // readSerializable and a cast.
        parcel.writeSerializable(date)
        parcel.writeString(price)
        parcel.writeDouble(priceDiff)
        parcel.writeString(currencyCode)
        // Booleans are stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeString(signature)
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeString(destination)
        parcel.writeInt(if (isReturn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR, so Kotlin emits a static CREATOR field, which is what
     * Android's Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<StraightFlightTimes> {
        override fun createFromParcel(parcel: Parcel): StraightFlightTimes {
            return StraightFlightTimes(
                date = parcel.readSerializable() as LocalDateTime,
                price = parcel.readString()!!,
                priceDiff = parcel.readDouble(),
                currencyCode = parcel.readString()!!,
                selected = parcel.readInt() != 0,
                signature = parcel.readString()!!,
                isAvailable = parcel.readInt() != 0,
                destination = parcel.readString()!!,
                isReturn = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<StraightFlightTimes?> {
            return arrayOfNulls(size)
        }
    }
}
