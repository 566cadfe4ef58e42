/*
 * Parcels one segment as a nullable departure Date followed by a counted list of flight legs, each
 * written by its own writeToParcel; reading mirrors this order field by field.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

@Keep
internal data class SegmentsDTO(
    val departureAt: Date?,
    val flightLegs: List<FlightLegsDTO>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(departureAt)
        // The leg count must come after the date and before the legs, matching the reads in
        // createFromParcel; for example, two legs write 2 and then both legs.
        dest.writeInt(flightLegs.size)
        for (f in flightLegs) f.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SegmentsDTO> {

        override fun createFromParcel(source: Parcel): SegmentsDTO {
            return SegmentsDTO(
                source.readSerializable() as Date?,
                mutableListOf<FlightLegsDTO>().apply {
                    repeat(source.readInt()) { _ ->
                        add(FlightLegsDTO.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SegmentsDTO?> = arrayOfNulls(size)
    }

}
