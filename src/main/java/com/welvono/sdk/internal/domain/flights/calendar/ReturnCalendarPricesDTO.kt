/*
 * Flattens a list of return-calendar prices into a Parcel as a size prefix followed by each
 * element's own parcel data, and rebuilds it by reading back in that same order.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class ReturnCalendarPricesDTO(
    val prices: List<ReturnCalendarPriceDTO>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(prices.size)
        for (p in prices) p.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReturnCalendarPricesDTO> {

        override fun createFromParcel(source: Parcel): ReturnCalendarPricesDTO {
            return ReturnCalendarPricesDTO(
                mutableListOf<ReturnCalendarPriceDTO>().apply {
                    // Reads the size prefix, then creates that many elements; an empty list writes
                    // 0, so nothing further is read.
                    repeat(source.readInt()) { _ ->
                        add(ReturnCalendarPriceDTO.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ReturnCalendarPricesDTO?> = arrayOfNulls(size)
    }
}
