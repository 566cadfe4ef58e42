/*
 * Parcels an airport entry whose names are held in a map, together with its codes, coordinates and
 * an optional transit-zone flag. writeToParcel and CREATOR.createFromParcel mirror each other
 * field by field in one fixed order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class AirportsDTO(
    val name: Map<String, NameDTO>,
    val code: String,
    val cityCode: String,
    val coordinates: SearchResultsCoordinatesDTO,
    val hasTransitZone: Boolean?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // The map is written as its entry count followed by key and value pairs. The reader
        // repeats that count, so an empty map writes only 0.
        out.writeInt(name.count())
        for ((key, value) in name) {
            out.writeString(key)
            value.writeToParcel(out, flags)
        }
        out.writeString(code)
        out.writeString(cityCode)
        coordinates.writeToParcel(out, flags)

        // The nullable Boolean takes up to two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (hasTransitZone == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(when (hasTransitZone) {
                true -> 1
                false -> 0
            })
        }
    }

    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<AirportsDTO?> {

        override fun createFromParcel(input: Parcel): AirportsDTO = with(input) {
            AirportsDTO(
                name = buildMap {
                    // this@with passes the Parcel here, because inside buildMap a bare this would
                    // refer to the map builder.
                    repeat(readInt()) {
                        put(readString()!!, NameDTO.CREATOR.createFromParcel(this@with))
                    }
                },
                code = readString()!!,
                cityCode = readString()!!,
                coordinates = SearchResultsCoordinatesDTO.CREATOR.createFromParcel(this),
                hasTransitZone = when (readInt()) {
                    0 -> null
                    else -> readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<AirportsDTO?> = arrayOfNulls(size)
    }
}
