/*
 * Parcels a list of calendar prices as a count followed by each price's fields written back to
 * back.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class CalendarPricesDTO(
    val prices: List<CalendarPriceDTO>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(prices.size)
        prices.forEach {
            // Elements are written without a class header, so reading relies on
            // CalendarPriceDTO.CREATOR; for two prices the parcel holds 2, then date, double,
            // string twice.
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarPricesDTO> {
            override fun createFromParcel(parcel: Parcel): CalendarPricesDTO {
                val size = parcel.readInt()
                return CalendarPricesDTO((0 until size).map { CalendarPriceDTO.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int): Array<CalendarPricesDTO?> = arrayOfNulls(size)
        }
    }
}
