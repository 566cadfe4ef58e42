/*
 * Wraps one virtual interline flag and parcels it as a single int, which CREATOR turns back into a
 * Boolean.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TransferTermsDTO(
    val isVirtualInterline: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as an int, so true becomes 1 and false 0; on read any nonzero int
        // gives true.
        parcel.writeInt(if (isVirtualInterline) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransferTermsDTO> {
            override fun createFromParcel(parcel: Parcel) = TransferTermsDTO(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<TransferTermsDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
