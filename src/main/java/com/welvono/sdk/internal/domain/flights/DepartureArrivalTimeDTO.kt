/*
 * Carries a flight's arrival date map, arrival and departure times and trip duration across
 * Android Parcel boundaries. writeToParcel and CREATOR.createFromParcel must agree on the exact
 * byte sequence: each nullable field is preceded by an int presence flag (0 absent, 1 present),
 * and each nested DTO writes and reads its own payload in place. Reordering or adding a field
 * requires editing both methods together, or every later read shifts.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DepartureArrivalTimeDTO(
        val arrivalDate: Map<String, String>?,
        val arrivalTime: DurationDTO?,
        val departureTime: DurationDTO?,
        val tripDuration: TransferDurationDTO?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The map is encoded as a flag, an entry count, then key and value strings alternating;
        // for example {a=b} writes 1, 1, "a", "b".
        if (arrivalDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(arrivalDate.size)
            for ((key, value) in arrivalDate) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (arrivalTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            arrivalTime.writeToParcel(parcel, flags)
        }
        if (departureTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            departureTime.writeToParcel(parcel, flags)
        }
        if (tripDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tripDuration.writeToParcel(parcel, flags)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DepartureArrivalTimeDTO> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DepartureArrivalTimeDTO {
            // Reads mirror the write order exactly; any nonzero flag counts as present.
            val hasArrivalDate = parcel.readInt() != 0
            val arrivalDate = if (hasArrivalDate) {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written, which is the source
                // map's iteration order, and is presized to the read count.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readString()
                }
                map as Map<String, String>
            } else null
            val hasArrivalTime = parcel.readInt() != 0
            val arrivalTime = if (hasArrivalTime) DurationDTO.CREATOR.createFromParcel(parcel) else null
            val hasDepartureTime = parcel.readInt() != 0
            val departureTime = if (hasDepartureTime) DurationDTO.CREATOR.createFromParcel(parcel) else null
            val hasTripDuration = parcel.readInt() != 0
            val tripDuration = if (hasTripDuration) TransferDurationDTO.CREATOR.createFromParcel(parcel) else null
            return DepartureArrivalTimeDTO(arrivalDate, arrivalTime, departureTime, tripDuration)
        }

        override fun newArray(size: Int): Array<DepartureArrivalTimeDTO?> {
            return arrayOfNulls(size)
        }
    }
}
