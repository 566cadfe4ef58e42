/*
 * Holds one flight offer's prices, icon and carrier lists, departure date and times, optional
 * return date and times, and a per-person display flag as a Parcelable. writeToParcel writes the
 * ten fields in declaration order, and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. CREATOR is the static field the Android framework looks
 * up to rebuild instances.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class StraightFlightsInfo(
    val id: String,
    val price: String,
    val pricePerPerson: String,
    val icons: List<String>,
    val carriers: List<String>,
    val departDate: String,
    val departTime: List<String>,
    val returnDate: String?,
    val returnTime: List<String>?,
    val showPricePerPerson: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(price)
        parcel.writeString(pricePerPerson)
        parcel.writeStringList(icons)
        parcel.writeStringList(carriers)
        parcel.writeString(departDate)
        parcel.writeStringList(departTime)
        // returnDate and returnTime may be null; the reader keeps them nullable instead of
        // asserting with !!.
        parcel.writeString(returnDate)
        parcel.writeStringList(returnTime)
        // The Boolean is stored as an int (true is 1, false is 0), and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (showPricePerPerson) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<StraightFlightsInfo> {
        override fun createFromParcel(parcel: Parcel): StraightFlightsInfo {
            return StraightFlightsInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StraightFlightsInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StraightFlightsInfo> = Creator()
    }
}
