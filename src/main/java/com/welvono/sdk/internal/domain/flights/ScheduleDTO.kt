/*
 * Carries optional departure and return lists of DatetimeDTO through a Parcel. Each list is
 * written as a flag int, 0 for null and 1 otherwise. When a list is present, the flag is followed
 * by its size and then each element, so a null list and an empty one stay distinct after reading.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class ScheduleDTO(
    val departure: List<DatetimeDTO>?,
    val returns: List<DatetimeDTO>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (departure == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, a two-item departure list writes 1, 2 and then both elements, and an
            // empty list writes 1, 0.
            out.writeInt(departure.size)
            departure.forEach { it.writeToParcel(out, flags) }
        }
        if (returns == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(returns.size)
            returns.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleDTO> = object : Parcelable.Creator<ScheduleDTO> {
            override fun createFromParcel(parcel: Parcel): ScheduleDTO {
                return ScheduleDTO(
                    departure = if (parcel.readInt() == 0) {
                        null
                    } else {
                        mutableListOf<DatetimeDTO>().apply {
                            repeat(parcel.readInt()) {
                                this.add(DatetimeDTO.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    returns = if (parcel.readInt() == 0) {
                        null
                    } else {
                        mutableListOf<DatetimeDTO>().apply {
                            repeat(parcel.readInt()) {
                                this.add(DatetimeDTO.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ScheduleDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
