/*
 * Carries one badges flag across an Android Parcel, encoded as a single int.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class ClientFeaturesRequestDTO(
    val badges: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // True is written as 1 and false as 0; the reader treats any nonzero int as true, so a
        // stray 2 still reads back as true.
        writeInt(if (badges) 1 else 0)
    }

    override fun describeContents() = 0

    internal class Creator : Parcelable.Creator<ClientFeaturesRequestDTO> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ClientFeaturesRequestDTO(
                badges = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ClientFeaturesRequestDTO>(size)
    }

    internal companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
