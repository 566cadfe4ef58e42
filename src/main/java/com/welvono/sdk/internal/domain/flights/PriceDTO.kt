/*
 * Pairs a currency code with an amount and parcels them as a string followed by a double, reading
 * them back in the same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PriceDTO(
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
        val CREATOR: Parcelable.Creator<PriceDTO> = object : Parcelable.Creator<PriceDTO> {
            // The non-null assertion throws if the currency string read back is null, so a
            // PriceDTO is never built with a null code.
            override fun createFromParcel(parcel: Parcel): PriceDTO {
                return PriceDTO(
                    parcel.readString()!!,
                    parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<PriceDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
