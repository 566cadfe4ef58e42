/*
 * Flattens a city record into an Android Parcel and rebuilds it, with writeToParcel and
 * Creator.createFromParcel handling the fields in the same fixed order: code, name entries,
 * country, timezone, airports.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class CitiesDTO(
    val code: String,
    val name: Map<String, NameDTO>,
    val country: String,
    val timezone: String,
    val airports: List<String>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        // The map is written as a count followed by key/value pairs, so the reader knows how many
        // entries to consume; an empty map writes just 0.
        out.writeInt(name.size)
        name.entries.forEach { (k, v) ->
            out.writeString(k)
            v.writeToParcel(out, flags)
        }
        out.writeString(country)
        out.writeString(timezone)
        out.writeStringList(airports)
    }

    override fun describeContents() = 0

    internal class Creator : Parcelable.Creator<CitiesDTO> {
        override fun createFromParcel(parcel: Parcel): CitiesDTO {
            // Each string read here is forced non-null with !!, so a null at this position throws.
            val code = parcel.readString()!!
            val nameSize = parcel.readInt()
            // A LinkedHashMap keeps the entries in the order they were written.
            val name = LinkedHashMap<String, NameDTO>(nameSize)
            repeat(nameSize) {
                name[parcel.readString()!!] = NameDTO.CREATOR.createFromParcel(parcel)
            }
            val country = parcel.readString()!!
            val timezone = parcel.readString()!!
            val airports = parcel.createStringArrayList()!!

            return CitiesDTO(code, name, country, timezone, airports)
        }

        override fun newArray(size: Int) = arrayOfNulls<CitiesDTO>(size)
    }

    internal companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
