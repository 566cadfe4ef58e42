/*
 * Carries three strings for one transfer across an Android Parcel: writeToParcel stores time, city
 * name and tag, and CREATOR rebuilds the object by reading them back in that order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TransferInfo(
    val time: String,
    val cityName: String,
    val tag: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(cityName)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferInfo> {
            // Reads follow the write order; the non-null assertions hold because only non-null
            // strings are ever written.
            override fun createFromParcel(parcel: Parcel) = TransferInfo(
                time = parcel.readString()!!,
                cityName = parcel.readString()!!,
                tag = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TransferInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
