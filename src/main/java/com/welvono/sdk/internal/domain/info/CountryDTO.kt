/*
 * Parcels a country with three required strings and two optional nested objects. writeToParcel
 * writes the strings first. For each nested object it then writes an int flag, followed by that
 * object's own fields when it is non-null. The Creator reads the same sequence back and hands
 * nested reads to each type's creator.
 */
package com.welvono.sdk.internal.domain.info

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.CasesDTO

@Keep
class CountryDTO(
    val code: String,
    val name: String,
    val currency: String,
    val nameTranslations: TranslationDTO?,
    val cases: CasesDTO?,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(name)
        out.writeString(currency)
        // Nested values go inline without a class name, so the reader must call the creator of the
        // matching type.
        nameTranslations.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        cases.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<CountryDTO> {
        /**
         * A null in any of the first three strings fails its !! with a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = CountryDTO(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else TranslationDTO.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<CasesDTO>().createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<CountryDTO>(size)

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CountryDTO> = Creator()
    }
}
