/*
 * Carries a place's IATA code and name, plus an optional country name and coordinates, through an
 * Android Parcel, writing and reading the four strings in the same fixed order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GeoIPDTO(
    val iata: String,
    val name: String,
    val countryName: String?,
    val coordinates: String?
) : Parcelable {

    class Creator : Parcelable.Creator<GeoIPDTO> {
        override fun createFromParcel(src: Parcel): GeoIPDTO = with(src) {
            GeoIPDTO(
                iata = readString()!!,
                name = readString()!!,
                countryName = readString(),
                coordinates = readString()
            )
        }

        override fun newArray(size: Int): Array<GeoIPDTO?> = arrayOfNulls(size)
    }

    @Keep
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoIPDTO> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(iata)
        writeString(name)
        writeString(countryName)
        writeString(coordinates)
        Unit
    }

    override fun describeContents(): Int = 0
}
