/*
 * Parcels one chart price as two nullable dates around a double; createFromParcel must read the
 * fields in exactly the order writeToParcel writes them, since Parcel data carries no field names.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.time.LocalDate

@Keep
internal data class ReturnChartPriceDTO(
    val departureAt: LocalDate?,
    val value: Double,
    val segmentsDepartureAt: LocalDate?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // LocalDate is Serializable, so a null or a date can be written this way and cast back on
        // read.
        dest.writeSerializable(departureAt)
        dest.writeDouble(value)
        dest.writeSerializable(segmentsDepartureAt)
    }

    companion object CREATOR : Parcelable.Creator<ReturnChartPriceDTO> {

        override fun createFromParcel(source: Parcel): ReturnChartPriceDTO {
            return ReturnChartPriceDTO(
                source.readSerializable() as LocalDate?,
                source.readDouble(),
                source.readSerializable() as LocalDate?
            )
        }

        override fun newArray(size: Int): Array<ReturnChartPriceDTO?> = arrayOfNulls(size)
    }
}
