/*
 * Parcels a single visa-required flag as one int and rebuilds it through CREATOR.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class VisaRulesDTO(
    val required: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (required) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VisaRulesDTO> {
            // Mirrors writeToParcel: 1 reads back as true and 0 as false, and any other nonzero
            // value would also give true.
            override fun createFromParcel(parcel: Parcel) = VisaRulesDTO(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<VisaRulesDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
