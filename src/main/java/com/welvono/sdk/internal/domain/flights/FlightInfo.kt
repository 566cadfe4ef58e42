/*
 * Holds one flight offer's prices, times, airport codes, seats left and transfer legs, and
 * flattens it into an Android Parcel. writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order and encoding, so any added, removed or reordered field has to
 * change both together.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class FlightInfo(
    val id: String,
    val price: String,
    val pricePerPerson: String,
    val ticketsLeft: Int,
    val departTime: String,
    val arriveTime: String,
    val flightTime: String,
    val departIata: String,
    val arriveIata: String,
    val transferInfo: List<TransferInfo>,
    val showPricePerPerson: Boolean
) : Parcelable {

    class Creator : Parcelable.Creator<FlightInfo> {
        override fun createFromParcel(src: Parcel): FlightInfo = with(src) {
            FlightInfo(
                id = readString()!!,
                price = readString()!!,
                pricePerPerson = readString()!!,
                ticketsLeft = readInt(),
                departTime = readString()!!,
                arriveTime = readString()!!,
                flightTime = readString()!!,
                departIata = readString()!!,
                arriveIata = readString()!!,
                transferInfo = mutableListOf<TransferInfo>().apply {
                    // The list is prefixed by its size: with two transfers the parcel holds 2
                    // followed by two entries, and an empty list writes only 0 and reads back as
                    // an empty mutable list.
                    repeat(readInt()) {
                        add(TransferInfo.CREATOR.createFromParcel(src))
                    }
                },
                showPricePerPerson = readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlightInfo?> = arrayOfNulls(size)
    }

    @Keep
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightInfo> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(id)
        writeString(price)
        writeString(pricePerPerson)
        writeInt(ticketsLeft)
        writeString(departTime)
        writeString(arriveTime)
        writeString(flightTime)
        writeString(departIata)
        writeString(arriveIata)
        writeInt(transferInfo.size)
        transferInfo.forEach { it.writeToParcel(dest, flags) }
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        writeInt(if (showPricePerPerson) 1 else 0)
        Unit
    }

    override fun describeContents(): Int = 0
}
