/*
 * Carries a flight-search filter request across Android component or process boundaries as a
 * Parcelable. writeToParcel flattens each field in declaration order, and Creator.createFromParcel
 * reads the same sequence back. The two must change together, because adding, removing or
 * reordering a field on one side shifts every later read. Duration and segment values are written
 * and read by their own writeToParcel and CREATOR.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The two transfer flags default to false, so a caller who omits them sends false rather than
 * null.
 */
@Keep
data class FiltersRequestDTO(
    val transfersCount: List<Int>?,
    val transfersDuration: List<FilterDurationDTO>?,
    val transfersWithoutAirportChange: Boolean? = false,
    val withoutNightTransfers: Boolean? = false,
    val segments: Map<String, FilterSegmentDTO>?,
    val baggage: List<String>?,
    val price: List<FilterDurationDTO>?,
    val agents: List<Int>?,
    val airlines: List<String>?,
    val alliances: List<Int>?,
    val transfersAirports: List<String>?,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    // Nullable values are written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: transfersCount = [0, 2] is written as 1, 2, 0, 2. Null is written as a single
        // 0, and an empty list as 1, 0.
        if (transfersCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(transfersCount.size)
            transfersCount.forEach {
                out.writeInt(it)
            }
        }

        if (transfersDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(transfersDuration.size)
            transfersDuration.forEach {
                // Each element writes itself inline with no null flag of its own, so
                // FilterDurationDTO.CREATOR must read back exactly what this writes.
                it.writeToParcel(out, flags)
            }
        }

        if (transfersWithoutAirportChange == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Booleans take two ints: true is written as 1, 1 and false as 1, 0, while null is
            // just 0.
            out.writeInt(if (transfersWithoutAirportChange) 1 else 0)
        }

        if (withoutNightTransfers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (withoutNightTransfers) 1 else 0)
        }

        if (segments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(segments.size)
            segments.entries.forEach {
                // Each entry is the key string followed by the segment's own fields, and the count
                // written first tells the reader how many pairs to read.
                out.writeString(it.key)
                it.value.writeToParcel(out, flags)
            }
        }

        // writeStringList records null itself, so no presence flag is written here, and
        // createStringArrayList reads the value back.
        out.writeStringList(baggage)

        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(price.size)
            price.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (agents == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(agents.size)
            agents.forEach {
                out.writeInt(it)
            }
        }

        out.writeStringList(airlines)

        if (alliances == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(alliances.size)
            alliances.forEach {
                out.writeInt(it)
            }
        }

        // This must stay the last write, to match the last read in createFromParcel.
        out.writeStringList(transfersAirports)
    }

    class Creator : Parcelable.Creator<FiltersRequestDTO> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = FiltersRequestDTO(
            transfersCount = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                (0 until size).map { parcel.readInt() }
            },
            transfersDuration = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                (0 until size).map { FilterDurationDTO.CREATOR.createFromParcel(parcel) }
            },
            transfersWithoutAirportChange = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            withoutNightTransfers = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            segments = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                (0 until size).associate {
                    // readString returns String?, so associate builds a Map<String?,
                    // FilterSegmentDTO>. The cast, together with the suppression above, retypes it
                    // as Map<String, FilterSegmentDTO>.
                    parcel.readString() to FilterSegmentDTO.CREATOR.createFromParcel(parcel)
                } as Map<String, FilterSegmentDTO>
            },
            baggage = parcel.createStringArrayList(),
            price = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                (0 until size).map { FilterDurationDTO.CREATOR.createFromParcel(parcel) }
            },
            agents = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                (0 until size).map { parcel.readInt() }
            },
            airlines = parcel.createStringArrayList(),
            alliances = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                (0 until size).map { parcel.readInt() }
            },
            transfersAirports = parcel.createStringArrayList()
        )

        /**
         * Parcelable.Creator requires this method for building typed arrays, whose entries start
         * as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<FiltersRequestDTO>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiltersRequestDTO> = Creator()
    }
}
