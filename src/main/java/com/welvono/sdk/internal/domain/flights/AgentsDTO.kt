/*
 * Describes a gate by id, name and a map of NameDTO labels keyed by string. It flattens the gate
 * into a Parcel as id, gateName, the map size, then each key followed by its NameDTO. The Parcel
 * constructor rebuilds the map by reading that many key/value pairs in the same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AgentsDTO(
    val id: Int, val gateName: String, val label: Map<String, NameDTO>
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.let {
            // The count written by writeToParcel bounds the loop, and a size of 0 gives an empty
            // map with no pairs read.
            val size = source.readInt()
            val labelMap = mutableMapOf<String, NameDTO>()
            for (i in 0 until size) {
                labelMap[it.readString()!!] = NameDTO.CREATOR.createFromParcel(it)
            }
            labelMap
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(gateName)
        // The size goes first so the reader knows how many pairs follow.
        writeInt(label.size)
        val iterator = label.iterator()
        while (iterator.hasNext()) {
            with(iterator.next()) {
                writeString(key)
                value.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AgentsDTO> {
        override fun createFromParcel(source: Parcel): AgentsDTO = AgentsDTO(source)

        override fun newArray(size: Int): Array<AgentsDTO?> = arrayOfNulls(size)
    }
}
