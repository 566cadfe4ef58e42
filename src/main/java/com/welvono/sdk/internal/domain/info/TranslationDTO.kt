/*
 * Parcels a single optional English text, written and read back as one string that may be null.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class TranslationDTO(
    val en: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(en)
    }

    class Creator : Parcelable.Creator<TranslationDTO> {
        override fun createFromParcel(parcel: Parcel) = TranslationDTO(
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<TranslationDTO>(size)
    }

    companion object {
        /**
         * CountryDTO reads nested translations through this CREATOR directly.
         */
        @JvmField val CREATOR: Parcelable.Creator<TranslationDTO> = Creator()
    }
}
