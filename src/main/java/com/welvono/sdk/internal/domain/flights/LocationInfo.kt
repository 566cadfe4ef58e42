package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.CasesDTO

/**
 * Contains information about an airport or city.
 */
@Keep
data class LocationInfo(
    /**
     * Kind of this location.
     */
    val type: Type,

    /**
     * IATA code of the location.
     */
    val iata: String,

    /**
     * Name of the location.
     */
    val name: String,

    /**
     * Code of a city.
     */
    val cityCode: String?,

    /**
     * Name of a city.
     */
    val cityName: String?,

    /**
     * Name of the country.
     */
    val countryName: String?,

    /**
     * Coordinates of the object.
     */
    val coordinates: String?,

    val cases: CasesDTO? = null,

    val cityCases: CasesDTO? = null,
) : Parcelable {

    /**
     * The name, followed by the city name when that is present and differs from the name.
     */
    val fullName: String

    /**
     * Example: name "North Field" with city "Lakeview" gives "North Field, Lakeview". A null or
     * empty city, or a city equal to the name, gives just the name.
     */
    init {
        fullName = if (cityName.isNullOrEmpty() || name == cityName) {
            name
        } else {
            "$name, $cityName"
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationInfo> {

            /**
             * Allows [LocationInfo] to be stored in [android.os.Bundle].
             */
            override fun createFromParcel(parcel: Parcel) = LocationInfo(
                Type.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                cases = if (parcel.readInt() == 0) null else parcelableCreator<CasesDTO>().createFromParcel(parcel),
                cityCases = if (parcel.readInt() == 0) null else parcelableCreator<CasesDTO>().createFromParcel(parcel)
            )

            // Array entries start as null and are filled by the caller.
            override fun newArray(size: Int): Array<LocationInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Allows [LocationInfo] to be stored in [android.os.Bundle].
     */
    override fun describeContents(): Int = 0

    /**
     * Allows [LocationInfo] to be stored in [android.os.Bundle].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel exactly. Parcel has no field
        // names, so reordering or inserting a field shifts every later value.
        type.writeToParcel(parcel, flags)
        // iata and name are read back with !!, so their non-null types are what keep the round
        // trip from throwing.
        parcel.writeString(iata)
        parcel.writeString(name)
        parcel.writeString(cityCode)
        parcel.writeString(cityName)
        parcel.writeString(countryName)
        parcel.writeString(coordinates)

        // A 0/1 flag precedes each optional CasesDTO so the reader knows whether a payload
        // follows. Both flags are always written, even when both values are null.
        if (cases == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cases.writeToParcel(parcel, flags)
        }

        if (cityCases == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cityCases.writeToParcel(parcel, flags)
        }
    }
}
