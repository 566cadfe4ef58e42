/*
 * Parcels an availability flag and two optional booleans. Each optional value is written as a
 * presence int followed, only when present, by a 0/1 value int.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IsFromConfigDTO(
    val available: Boolean,
    val penaltyCurrencyCode: Boolean?,
    val penaltyValue: Boolean?
) : Parcelable {

    class Creator : Parcelable.Creator<IsFromConfigDTO> {
        override fun createFromParcel(src: Parcel): IsFromConfigDTO = with(src) {
            IsFromConfigDTO(
                available = readInt() != 0,
                penaltyCurrencyCode = if (readInt() != 0) readInt() != 0 else null,
                penaltyValue = if (readInt() != 0) readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<IsFromConfigDTO?> = arrayOfNulls(size)
    }

    @Keep
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IsFromConfigDTO> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(if (available) 1 else 0)
        with(penaltyCurrencyCode) {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1); writeInt(if (this) 1 else 0)
            }
        }
        with(penaltyValue) {
            if (this == null) {
                writeInt(0)
            } else {
                writeInt(1); writeInt(if (this) 1 else 0)
            }
        }
        Unit
    }

    override fun describeContents(): Int = 0
}
