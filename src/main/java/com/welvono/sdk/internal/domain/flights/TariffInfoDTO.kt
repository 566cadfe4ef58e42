/*
 * Makes a tariff's availability flag and optional penalty price Parcelable by writing the flag,
 * then a presence marker, then the nested PriceDTO's own data, which createFromParcel reads back
 * in the same sequence.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TariffInfoDTO(
    val available: Boolean,
    val penalty: PriceDTO?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (available) 1 else 0)
        // A 1 or 0 marker goes before the penalty so the reader knows whether PriceDTO data
        // follows, because a null penalty writes nothing more.
        penalty?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TariffInfoDTO> {
        override fun createFromParcel(parcel: Parcel): TariffInfoDTO {
            return TariffInfoDTO(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PriceDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TariffInfoDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TariffInfoDTO> = Creator()
    }
}
