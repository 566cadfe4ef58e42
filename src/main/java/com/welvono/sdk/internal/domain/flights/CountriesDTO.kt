/*
 * Parcels a country code with a map of NameDTO values keyed by string, writing the code, then the
 * entry count, then each key followed by the value's own parcel data.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class CountriesDTO(
    val code: String,
    val name: Map<String, NameDTO>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeInt(name.size)
        name.entries.forEach { (k, v) ->
            out.writeString(k)
            // The value is written inline with no null marker, so createFromParcel must hand the
            // same parcel position to NameDTO.CREATOR right after reading the key.
            v.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    internal class Creator : Parcelable.Creator<CountriesDTO> {
        override fun createFromParcel(parcel: Parcel): CountriesDTO {
            val code = parcel.readString()!!
            val nameSize = parcel.readInt()
            val name = LinkedHashMap<String, NameDTO>(nameSize)
            repeat(nameSize) {
                name[parcel.readString()!!] = NameDTO.CREATOR.createFromParcel(parcel)
            }
            return CountriesDTO(code, name)
        }

        override fun newArray(size: Int) = arrayOfNulls<CountriesDTO>(size)
    }

    internal companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
