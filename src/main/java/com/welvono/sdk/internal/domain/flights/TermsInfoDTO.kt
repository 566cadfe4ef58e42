/*
 * Parcels an optional IsFromConfigDTO by writing a presence marker, followed by the nested
 * object's own data only when it is non-null, and createFromParcel mirrors that sequence.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TermsInfoDTO(
    val isFromConfig: IsFromConfigDTO?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        isFromConfig?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TermsInfoDTO> {
        override fun createFromParcel(parcel: Parcel): TermsInfoDTO {
            return TermsInfoDTO(
                if (parcel.readInt() == 0) null else IsFromConfigDTO.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TermsInfoDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TermsInfoDTO> = Creator()
    }
}
