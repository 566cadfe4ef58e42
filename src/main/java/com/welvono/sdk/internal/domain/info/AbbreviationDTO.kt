/*
 * Hand-written Parcelable for an optional divider, fraction-digit count and suffix. writeToParcel
 * and the nested Creator must keep the same field order, because a Parcel carries no field names.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AbbreviationDTO(
    val divider: Long?,
    val fractionDigits: Int?,
    val suffix: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable number is preceded by an int flag: null writes just 0, while a divider of
        // 1000 writes 1 and then 1000.
        divider.let {
            if (it == null) {
                out.writeInt(0)
            }
            else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        fractionDigits.let {
            if (it == null) {
                out.writeInt(0)
            }
            else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(suffix)
    }

    class Creator : Parcelable.Creator<AbbreviationDTO> {
        override fun createFromParcel(parcel: Parcel) =
            AbbreviationDTO(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        override fun newArray(size: Int) = arrayOfNulls<AbbreviationDTO>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AbbreviationDTO> = Creator()
    }
}
