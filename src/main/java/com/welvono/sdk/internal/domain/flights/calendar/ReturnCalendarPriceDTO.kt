/*
 * Parcels a price with its currency and segment list as value, currency, segment count, then each
 * segment's fields inline; CREATOR reads them back in the same order.
 */
package com.welvono.sdk.internal.domain.flights.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class ReturnCalendarPriceDTO(
    val value: Double,
    val currency: String,
    val segments: List<SegmentsDTO>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeString(currency)
        // The count goes before the segments so the reader knows how many SegmentsDTO.CREATOR
        // calls to make; an empty list writes 0 and reads back as an empty list.
        parcel.writeInt(segments.size)
        segments.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReturnCalendarPriceDTO> {
            override fun createFromParcel(parcel: Parcel): ReturnCalendarPriceDTO {
                val value = parcel.readDouble()
                val currency = parcel.readString()!!
                val size = parcel.readInt()
                return ReturnCalendarPriceDTO(value, currency, (0 until size).map { SegmentsDTO.CREATOR.createFromParcel(parcel) })
            }

            override fun newArray(size: Int): Array<ReturnCalendarPriceDTO?> = arrayOfNulls(size)
        }
    }
}
