/*
 * Parcels a list of chart prices as a size prefix followed by each element's own fields, and
 * rebuilds it by reading the count and then that many elements in order.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class ReturnChartPricesDTO(
    val prices: List<ReturnChartPriceDTO>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(prices.size)
        for (p in prices) p.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ReturnChartPricesDTO> {

        override fun createFromParcel(source: Parcel): ReturnChartPricesDTO {
            return ReturnChartPricesDTO(
                mutableListOf<ReturnChartPriceDTO>().apply {
                    // Each element must consume exactly the data it wrote; otherwise the later
                    // elements would read misaligned data.
                    repeat(source.readInt()) { _ ->
                        add(ReturnChartPriceDTO.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ReturnChartPricesDTO?> = arrayOfNulls(size)
    }
}
