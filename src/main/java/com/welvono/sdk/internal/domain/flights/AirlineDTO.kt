/*
 * Describes an airline by IATA code, a low-cost flag, localized names in a NameDTO map and an
 * optional alliance id, and writes them to a Parcel in that order. The boolean travels as an int,
 * the map as its size plus key/value pairs, and the nullable allianceId as a presence flag plus
 * its value. The Parcel constructor decodes the same layout.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AirlineDTO(val iata: String,
                      val isLowcost: Boolean,
                      val name: Map<String, NameDTO>,
                      val allianceId: Int?) : Parcelable {
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readInt() != 0,
            source.let {
                val size = source.readInt()
                val nameMap = mutableMapOf<String, NameDTO>()
                for (i in 0 until size) {
                    nameMap[it.readString()!!] = NameDTO.CREATOR.createFromParcel(it)
                }
                nameMap
            },
            source.readInt().let { if (it == 0) null else source.readInt() }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(iata)
        writeInt(if (isLowcost) 1 else 0)
        writeInt(name.size)
        val iterator = name.iterator()
        while (iterator.hasNext()) {
            with(iterator.next()) {
                writeString(key)
                value.writeToParcel(dest, flags)
            }
        }
        if (allianceId == null) writeInt(0) else {
            writeInt(1)
            writeInt(allianceId)
        }
    }

    companion object CREATOR : Parcelable.Creator<AirlineDTO> {
        override fun createFromParcel(source: Parcel): AirlineDTO = AirlineDTO(source)

        override fun newArray(size: Int): Array<AirlineDTO?> = arrayOfNulls(size)
    }
}
