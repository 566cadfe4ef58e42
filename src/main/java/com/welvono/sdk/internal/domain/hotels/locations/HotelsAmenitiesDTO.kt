/*
 * Flattens one amenity record into a Parcel as four strings, with the category stored as its enum
 * constant name. The nested Creator, exposed as CREATOR, rebuilds the record by reading those
 * strings back in the same order.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.internal.domain.hotels.HotelAmenities

@Keep
internal data class HotelsAmenitiesDTO(
    val id: String,
    val slug: String,
    val name: String,
    val category: HotelAmenities,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(slug)
        out.writeString(name)
        // The enum is stored by name, not ordinal, so reading only works if HotelAmenities still
        // has a constant with exactly that name. Otherwise valueOf throws
        // IllegalArgumentException.
        out.writeString(category.name)
    }

    class Creator : Parcelable.Creator<HotelsAmenitiesDTO> {
        override fun createFromParcel(parcel: Parcel): HotelsAmenitiesDTO {
            // Fields are read in the order writeToParcel wrote them, and a null string fails the
            // !! check with a NullPointerException.
            return HotelsAmenitiesDTO(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                HotelAmenities.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<HotelsAmenitiesDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelsAmenitiesDTO> = Creator()
    }
}
