/*
 * Holds the optional boundary values for flight filters and copies them across an Android Parcel
 * by hand. writeToParcel writes every field in constructor order, and Creator.createFromParcel
 * reads them back in exactly that order, so the two methods must be changed together. Each
 * nullable field starts with a presence int, 0 for null and 1 for present. Maps then write their
 * entry count followed by key/value pairs. Nested objects write their own payload and are rebuilt
 * through their CREATOR.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class FilterBoundariesDTO(
    val agents: Map<String, String>?,
    val airlines: Map<String, String>?,
    val alliances: Map<String, String>?,
    val airports: Map<String, FilterBoundariesAirportsDTO>?,
    val baggage: FilterBoundariesBaggageDTO?,
    val price: FilterBoundariesPriceDTO?,
    val departureArrivalTime: Map<String, DepartureArrivalTimeDTO>?,
    val transfersCount: Map<String, Double>?,
    val transfersDuration: TransferDurationDTO?,
    val transfersAirports: Map<String, Double>?,
    val hasTransfersWithAirportChange: Boolean?,
    val hasNightTransfers: Boolean?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterBoundariesDTO> = Creator()
    }

    class Creator : Parcelable.Creator<FilterBoundariesDTO> {
        override fun createFromParcel(parcel: Parcel): FilterBoundariesDTO {
            // Each read takes the next value from the parcel. Adding, removing or reordering a
            // field on only one side shifts every later read and corrupts the object.
            return FilterBoundariesDTO(
                agents = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, String>(size).apply {
                        // The first readInt is the presence flag and the second is the entry
                        // count. For example, {"A": "x"} arrives as 1, 1, "A", "x", while null
                        // arrives as a single 0. LinkedHashMap keeps the entries in the writer's
                        // iteration order.
                        for (i in (0 until size)) {
                            // The !! asserts that keys and values were written as non-null
                            // strings; a null string in the parcel throws NullPointerException
                            // here.
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                },
                airlines = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, String>(size).apply {
                        for (i in (0 until size)) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                },
                alliances = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, String>(size).apply {
                        for (i in (0 until size)) {
                            this[parcel.readString()!!] = parcel.readString()!!
                        }
                    }
                },
                airports = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, FilterBoundariesAirportsDTO>(size).apply {
                        for (i in (0 until size)) {
                            // The map value carries no presence flag of its own.
                            // FilterBoundariesAirportsDTO.CREATOR reads its payload directly after
                            // the key, which matches how the writer emits it.
                            this[parcel.readString()!!] = FilterBoundariesAirportsDTO.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                baggage = if (parcel.readInt() == 0) null else FilterBoundariesBaggageDTO.CREATOR.createFromParcel(parcel),
                price = if (parcel.readInt() == 0) null else FilterBoundariesPriceDTO.CREATOR.createFromParcel(parcel),
                departureArrivalTime = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, DepartureArrivalTimeDTO>(size).apply {
                        for (i in (0 until size)) {
                            this[parcel.readString()!!] = DepartureArrivalTimeDTO.CREATOR.createFromParcel(parcel)
                        }
                    }
                },
                transfersCount = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, Double>(size).apply {
                        for (i in (0 until size)) {
                            // Each count value is read as a double, matching writeDouble on the
                            // writing side.
                            this[parcel.readString()!!] = parcel.readDouble()
                        }
                    }
                },
                transfersDuration = if (parcel.readInt() == 0) null else TransferDurationDTO.CREATOR.createFromParcel(parcel),
                transfersAirports = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String, Double>(size).apply {
                        for (i in (0 until size)) {
                            this[parcel.readString()!!] = parcel.readDouble()
                        }
                    }
                },
                hasTransfersWithAirportChange = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                hasNightTransfers = if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
            )
        }

        /**
         * Returns a null-filled array that Parcel fills when it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<FilterBoundariesDTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is passed on to every nested writeToParcel call. This lets nested objects
     * see the same write context.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (agents == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size is written before the entries so that the reader knows how many
                // key/value pairs to read and can size its LinkedHashMap.
                writeInt(agents.size)
                agents.forEach { agent ->
                    writeString(agent.key)
                    writeString(agent.value)
                }
            }
            if (airlines == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(airlines.size)
                airlines.forEach { airline ->
                    writeString(airline.key)
                    writeString(airline.value)
                }
            }
            if (alliances == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(alliances.size)
                alliances.forEach { alliance ->
                    writeString(alliance.key)
                    writeString(alliance.value)
                }
            }
            if (airports == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(airports.size)
                airports.forEach { airport ->
                    writeString(airport.key)
                    // The nested airport payload follows its key immediately, with no flag; the
                    // reader expects this layout.
                    airport.value.writeToParcel(this, flags)
                }
            }
            if (baggage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The presence int 1 is written before the baggage payload so that the reader
                // knows whether to call FilterBoundariesBaggageDTO.CREATOR or leave the field
                // null.
                baggage.writeToParcel(this, flags)
            }
            if (price == null) {
                writeInt(0)
            } else {
                writeInt(1)
                price.writeToParcel(this, flags)
            }
            if (departureArrivalTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(departureArrivalTime.size)
                departureArrivalTime.forEach { time ->
                    writeString(time.key)
                    time.value.writeToParcel(this, flags)
                }
            }
            if (transfersCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(transfersCount.size)
                transfersCount.forEach { count ->
                    writeString(count.key)
                    writeDouble(count.value)
                }
            }
            if (transfersDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // transfersDuration is written as a single nested object, not as a map, so it gets
                // only a presence flag and no size.
                transfersDuration.writeToParcel(this, flags)
            }
            if (transfersAirports == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(transfersAirports.size)
                transfersAirports.forEach { airport ->
                    writeString(airport.key)
                    writeDouble(airport.value)
                }
            }
            if (hasTransfersWithAirportChange == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A nullable Boolean takes two ints: the presence flag, then 1 or 0. For example,
                // false is written as 1, 0, and null is written as a single 0.
                writeInt(if (hasTransfersWithAirportChange) 1 else 0)
            }
            if (hasNightTransfers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasNightTransfers) 1 else 0)
            }
        }
    }
}
