/*
 * Pairs a currency code with an amount for a price difference and parcels them as a string then a
 * double. The layout matches PriceDTO's, but this class is internal.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class PriceDiffDTO(
    val currencyCode: String,
    val value: Double
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode)
        out.writeDouble(value)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<PriceDiffDTO> = object : Parcelable.Creator<PriceDiffDTO> {
            // Reads the string before the double to mirror writeToParcel, and throws if the code
            // read back is null.
            override fun createFromParcel(parcel: Parcel): PriceDiffDTO {
                return PriceDiffDTO(
                    parcel.readString()!!,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<PriceDiffDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
