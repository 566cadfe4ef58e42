/*
 * Parcels a currency with its code, name and sign, an optional format string, an optional
 * popularity flag and an optional nested abbreviation. writeToParcel and the Creator walk the
 * fields in one fixed order. The Boolean and the abbreviation each carry a leading presence int.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CurrencyDTO(
    val code: String,
    val name: String,
    val sign: String,
    val format: String?,
    val popular: Boolean?,
    val abbreviation: AbbreviationDTO?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(sign)
        // writeString accepts null itself, so format needs no separate presence flag.
        out.writeString(format)
        // The Boolean takes up to two ints: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        popular.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        abbreviation.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<CurrencyDTO> {
        override fun createFromParcel(parcel: Parcel) = CurrencyDTO(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else AbbreviationDTO.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<CurrencyDTO>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CurrencyDTO> = Creator()
    }
}
