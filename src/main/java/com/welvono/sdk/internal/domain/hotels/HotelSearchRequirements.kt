/*
 * Holds the inputs of a hotel search (place text, optional coordinates, dates, guests and search
 * kind) and carries them through an Android Parcel. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, including the nested HotelDates and GuestsInfo
 * blocks, or every later read picks up the wrong bytes.
 */
package com.welvono.sdk.internal.domain.hotels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.hotels.guests.GuestsInfo

@Keep
data class HotelSearchRequirements(
    val id: Int = -1,
    val cityOrHotel: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val periodDates: SelectedDates.HotelDates = SelectedDates.HotelDates(),
    val guestsInfo: GuestsInfo = GuestsInfo(),
    val searchType: HotelSearchType = HotelSearchType.default
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.run { parcel.readDouble() },
        SelectedDates.HotelDates.CREATOR.createFromParcel(parcel),
        GuestsInfo.CREATOR.createFromParcel(parcel),
        HotelSearchType.valueOf(parcel.readString()!!)
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(cityOrHotel)
        if (lat != null) {
            parcel.writeInt(1)
            parcel.writeDouble(lat)
        } else {
            parcel.writeInt(0)
        }
        if (lon != null) {
            parcel.writeInt(1)
            parcel.writeDouble(lon)
        } else {
            parcel.writeInt(0)
        }
        periodDates.writeToParcel(parcel, flags)
        guestsInfo.writeToParcel(parcel, flags)
        parcel.writeString(searchType.name)
    }

    companion object CREATOR : Parcelable.Creator<HotelSearchRequirements> {
        override fun createFromParcel(parcel: Parcel) = HotelSearchRequirements(parcel)

        override fun newArray(size: Int): Array<HotelSearchRequirements?> = arrayOfNulls(size)
    }
}
