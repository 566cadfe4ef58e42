/*
 * Carries one airport record, with its type, codes, names, coordinates, search strings, weight and
 * case forms, across Android Parcels. writeToParcel writes every field in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together. Nested Type, CoordinatesDTO and CasesDTO values write and read their own parts inline
 * in the same stream. Nullable fields that are not strings are preceded by an int presence flag.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.CasesDTO

@Keep
data class AirportDTO(
    val id: String,
    val type: Type,
    val code: String,
    val name: String,
    val countryCode: String?,
    val countryName: String,
    val cityCode: String?,
    val cityName: String?,
    val stateCode: String?,
    val coordinates: CoordinatesDTO,
    val indexStrings: List<String>?,
    val weight: Long?,
    val cases: CasesDTO?,
    val cityCases: CasesDTO?,
    val countryCases: CasesDTO?,
    val mainAirportName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(id)
        // Type writes its own data inline here, so Type.CREATOR must read exactly what it writes
        // before code is read.
        type.writeToParcel(out, flags)
        out.writeString(code)
        out.writeString(name)
        out.writeString(countryCode)
        out.writeString(countryName)
        out.writeString(cityCode)
        out.writeString(cityName)
        out.writeString(stateCode)
        coordinates.writeToParcel(out, flags)
        out.writeStringList(indexStrings)

        // Presence flag: a null weight writes a single 0, while a weight of 42 writes 1 and then
        // the long 42. The reader treats any non-zero flag as present.
        if (weight == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(weight)
        }

        if (cases == null) out.writeInt(0)
        else {
            out.writeInt(1)
            cases.writeToParcel(out, flags)
        }

        if (cityCases == null) out.writeInt(0)
        else {
            out.writeInt(1)
            cityCases.writeToParcel(out, flags)
        }

        if (countryCases == null) out.writeInt(0)
        else {
            out.writeInt(1)
            countryCases.writeToParcel(out, flags)
        }

        out.writeString(mainAirportName)
    }

    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<AirportDTO?> {

        /**
         * Reads the fields strictly in write order. The !! on id, code, name and countryName
         * throws if the parcel holds a null string in those slots.
         */
        override fun createFromParcel(input: Parcel): AirportDTO = with(input) {
            AirportDTO(
                id = readString()!!,
                type = Type.CREATOR.createFromParcel(this),
                code = readString()!!,
                name = readString()!!,
                countryCode = readString(),
                countryName = readString()!!,
                cityCode = readString(),
                cityName = readString(),
                stateCode = readString(),
                coordinates = CoordinatesDTO.CREATOR.createFromParcel(this),
                indexStrings = createStringArrayList(),
                weight = when (readInt()) {
                    0 -> null
                    else -> readLong()
                },
                cases = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<CasesDTO>().createFromParcel(this)
                },
                cityCases = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<CasesDTO>().createFromParcel(this)
                },
                countryCases = when (readInt()) {
                    0 -> null
                    else -> parcelableCreator<CasesDTO>().createFromParcel(this)
                },
                mainAirportName = readString()
            )
        }

        /**
         * Every slot starts as null, which matches the nullable element type of this Creator.
         */
        override fun newArray(size: Int): Array<AirportDTO?> = arrayOfNulls(size)
    }
}
