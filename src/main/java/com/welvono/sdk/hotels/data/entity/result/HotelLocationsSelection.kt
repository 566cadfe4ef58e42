/*
 * Carries a chosen hotel-search location (optional coordinates, title, search type and place id)
 * as a Parcelable. writeToParcel and Creator.createFromParcel must read and write the same fields
 * in the same order, because a Parcel holds no field names.
 */
package com.welvono.sdk.hotels.data.entity.result

import android.os.Parcel
import android.os.Parcelable
import com.welvono.sdk.internal.domain.hotels.HotelSearchType

internal data class HotelLocationsSelection(
    val latitude: Double?,
    val longitude: Double?,
    val searchTitle: String,
    val hotelSearchType: HotelSearchType,
    val placeId: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelLocationsSelection> = Creator()
    }

    class Creator : Parcelable.Creator<HotelLocationsSelection> {
        /**
         * readString()!! throws if the title or type name was written as null. valueOf throws if
         * the name matches no HotelSearchType constant.
         */
        override fun createFromParcel(parcel: Parcel): HotelLocationsSelection =
            HotelLocationsSelection(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()!!,
                HotelSearchType.valueOf(parcel.readString()!!),
                parcel.readInt(),
            )

        override fun newArray(size: Int): Array<HotelLocationsSelection?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable coordinate is written as a presence flag, 0 for null or 1 followed by the
        // double. The readInt() == 0 checks in Creator mirror this, so a null latitude takes one
        // int rather than an int and a double.
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(searchTitle)
        dest.writeString(hotelSearchType.name)
        dest.writeInt(placeId)
    }
}
