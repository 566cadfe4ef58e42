/*
 * Holds a price with an optional departure date and a currency, parcelled as date, value,
 * currency; CalendarPricesDTO writes these fields inline and relies on this exact order.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

@Keep
internal data class CalendarPriceDTO(
    val departureAt: Date?,
    val value: Double,
    val currency: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Date is written as a Serializable, so a null departure date round-trips as null,
        // which the nullable cast on read preserves.
        parcel.writeSerializable(departureAt)
        parcel.writeDouble(value)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarPriceDTO> {
            override fun createFromParcel(parcel: Parcel) = CalendarPriceDTO(
                departureAt = parcel.readSerializable() as Date?,
                value = parcel.readDouble(),
                currency = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<CalendarPriceDTO?> = arrayOfNulls(size)
        }
    }
}
