/*
 * Holds two optional string-to-string maps, arrival and departure, and parcels them by hand. Each
 * map is written as a presence flag (0 for null, 1 otherwise), then its size, then key and value
 * strings pair by pair, with arrival first and departure second. The private Parcel constructor
 * reads the same sequence back. Because both blocks share one layout, changing the order on one
 * side only would shift every later read.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.LinkedHashMap

@Keep
data class FilterBoundariesAirportsDTO(
    val arrival: Map<String, String>?,
    val departure: Map<String, String>?
) : Parcelable {
    /**
     * Each run block consumes one map block; the first must stay arrival and the second departure
     * to match the parameter order.
     */
    private constructor(parcel: Parcel) : this(
        kotlin.run {
            var map: MutableMap<String, String>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Entries are taken as read, without null checks
                val linkedHashMap = LinkedHashMap<String?, String?>(size)
                // For an empty map the size is 0 and lastIndex is -1, so no entries are read and
                // the result is an empty map rather than null.
                val lastIndex = size - 1
                if (lastIndex >= 0) {
                    for (i in 0..lastIndex) {
                        linkedHashMap[parcel.readString()] = parcel.readString()
                    }
                }
                @Suppress("UNCHECKED_CAST")
                map = linkedHashMap as MutableMap<String, String>
            }
            map
        },
        kotlin.run {
            var map: MutableMap<String, String>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // LinkedHashMap keeps insertion order, so the rebuilt map iterates in the order
                // the entries were written.
                val linkedHashMap = LinkedHashMap<String?, String?>(size)
                val lastIndex = size - 1
                if (lastIndex >= 0) {
                    for (j in 0..lastIndex) {
                        linkedHashMap[parcel.readString()] = parcel.readString()
                    }
                }
                @Suppress("UNCHECKED_CAST")
                map = linkedHashMap as MutableMap<String, String>
            }
            map
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (arrival == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: arrival {"A"="B"} writes 1, 1, "A", "B"; a null map writes only 0.
            parcel.writeInt(arrival.size)
            val iterator = arrival.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        if (departure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(departure.size)
            val iterator = departure.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterBoundariesAirportsDTO> {
            override fun createFromParcel(parcel: Parcel) = FilterBoundariesAirportsDTO(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FilterBoundariesAirportsDTO?>(size)
        }
    }
}
