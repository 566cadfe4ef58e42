/*
 * Holds three string-keyed maps of airports, cities and countries and moves them through a Parcel.
 * Each map is written as its size followed by key and value pairs, and each value writes itself
 * with its own writeToParcel. The creator rebuilds the maps in the same order, so the airports,
 * cities and countries sections must stay in step on both sides.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class PlacesDTO(
    val airports: Map<String, AirportsDTO>,
    val cities: Map<String, CitiesDTO>,
    val countries: Map<String, CountriesDTO>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The leading size tells the reader how many pairs to consume. An empty map writes only 0.
        out.writeInt(airports.size)
        airports.forEach { (key, value) ->
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
        out.writeInt(cities.size)
        cities.forEach { (key, value) ->
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
        out.writeInt(countries.size)
        countries.forEach { (key, value) ->
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<PlacesDTO> = object : Parcelable.Creator<PlacesDTO> {
            override fun createFromParcel(parcel: Parcel): PlacesDTO {
                return PlacesDTO(
                    airports = buildMap {
                        repeat(parcel.readInt()) {
                            // The non-null assertion throws a NullPointerException if the key read
                            // back is null, so the whole PlacesDTO fails to build.
                            put(parcel.readString()!!, AirportsDTO.CREATOR.createFromParcel(parcel))
                        }
                    },
                    cities = buildMap {
                        repeat(parcel.readInt()) {
                            put(parcel.readString()!!, CitiesDTO.CREATOR.createFromParcel(parcel))
                        }
                    },
                    countries = buildMap {
                        repeat(parcel.readInt()) {
                            put(parcel.readString()!!, CountriesDTO.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<PlacesDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
