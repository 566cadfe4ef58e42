/*
 * Writes one segment group to an Android Parcel as a flat stream and reads it back. The stream
 * holds a count followed by each flight integer, then a count followed by each transfer, written
 * by the transfer's own writeToParcel. The nested Creator reads the same fields in the identical
 * order, so writeToParcel and createFromParcel must change together. Android looks up the
 * companion's CREATOR field to rebuild the object.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketSegmentsDTO(
    val flights: List<Int>,
    val transfers: List<TicketSegmentTransferDTO>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(flights.size)
        flights.forEach { flightOrd ->
            parcel.writeInt(flightOrd)
        }
        parcel.writeInt(transfers.size)
        transfers.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<TicketSegmentsDTO> {

        override fun createFromParcel(parcel: Parcel): TicketSegmentsDTO {
            val flightsSize = parcel.readInt()
            val flightsList = ArrayList<Int>(flightsSize).apply {
                repeat(flightsSize) {
                    add(parcel.readInt())
                }
            }
            val transfersSize = parcel.readInt()
            val transfersList = ArrayList<TicketSegmentTransferDTO>(transfersSize).apply {
                repeat(transfersSize) {
                    // Each transfer is rebuilt by its own CREATOR, which must consume exactly the
                    // bytes its writeToParcel produced; otherwise every later read in this parcel
                    // is misaligned.
                    add(TicketSegmentTransferDTO.CREATOR.createFromParcel(parcel))
                }
            }
            return TicketSegmentsDTO(flightsList, transfersList)
        }

        override fun newArray(size: Int): Array<TicketSegmentsDTO?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketSegmentsDTO> = Creator()
    }
}
