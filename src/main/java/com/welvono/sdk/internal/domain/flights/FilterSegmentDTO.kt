/*
 * Writes six nullable lists into an Android Parcel and rebuilds an equal object from it, with
 * writeToParcel and CREATOR.createFromParcel acting as a matched pair. The reader must consume
 * fields in exactly the order the writer emits them: three string lists, then arrival times,
 * departure times and trip durations. Items in the nested lists are written by their own
 * writeToParcel and read back through their own CREATOR, so those classes' formats must stay in
 * step with this one.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterSegmentDTO(
    val airportsArrival: List<String>?,
    val airportsDeparture: List<String>?,
    val arrivalDate: List<String>?,
    val arrivalTime: List<FilterTimeDTO>?,
    val departureTime: List<FilterTimeDTO>?,
    val tripDuration: List<FilterDurationDTO>?
) : Parcelable {

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    // Each nullable DTO list is written as a presence flag, then its size and items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList already encodes null itself, and createStringArrayList returns null for
        // it, so the string lists need no separate presence flag.
        parcel.writeStringList(airportsArrival)
        parcel.writeStringList(airportsDeparture)
        parcel.writeStringList(arrivalDate)

        // The flag is what lets the reader tell null from empty: an empty list writes 1 then 0, so
        // it comes back as an empty list rather than null.
        if (arrivalTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(arrivalTime.size)
            // For example, a two-item list writes 1, 2 and then the two items' fields back to
            // back, with no separator between items.
            arrivalTime.forEach { time ->
                time.writeToParcel(parcel, flags)
            }
        }

        if (departureTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(departureTime.size)
            departureTime.forEach { time ->
                time.writeToParcel(parcel, flags)
            }
        }

        if (tripDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tripDuration.size)
            tripDuration.forEach { duration ->
                duration.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterSegmentDTO> {
            override fun createFromParcel(parcel: Parcel): FilterSegmentDTO {
                val airportsArrival = parcel.createStringArrayList()
                val airportsDeparture = parcel.createStringArrayList()
                val arrivalDate = parcel.createStringArrayList()
                // The flag must be read before the size because the writer emits them in that
                // order; reading them the other way round would shift every later field.
                val arrivalTimeList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The capacity is taken from the written size, so the list never has to grow
                    // while the items are added.
                    val arrivalTime = ArrayList<FilterTimeDTO>(size)
                    for (index in 0 until size) {
                        // Each item is read straight after the previous one, so this only works if
                        // FilterTimeDTO.writeToParcel writes exactly what its createFromParcel
                        // reads.
                        arrivalTime.add(FilterTimeDTO.CREATOR.createFromParcel(parcel))
                    }
                    arrivalTime
                }
                val departureTimeList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val departureTime = ArrayList<FilterTimeDTO>(size)
                    for (index in 0 until size) {
                        departureTime.add(FilterTimeDTO.CREATOR.createFromParcel(parcel))
                    }
                    departureTime
                }
                val tripDurationList = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val tripDuration = ArrayList<FilterDurationDTO>(size)
                    for (index in 0 until size) {
                        tripDuration.add(FilterDurationDTO.CREATOR.createFromParcel(parcel))
                    }
                    tripDuration
                }
                // The values go in positionally, so they must keep the constructor's parameter
                // order.
                return FilterSegmentDTO(
                    airportsArrival,
                    airportsDeparture,
                    arrivalDate,
                    arrivalTimeList,
                    departureTimeList,
                    tripDurationList
                )
            }

            // Used by the Parcel framework to allocate arrays of this type; every slot starts as
            // null.
            override fun newArray(size: Int): Array<FilterSegmentDTO?> {
                return arrayOfNulls(size)
            }

        }
    }

}
