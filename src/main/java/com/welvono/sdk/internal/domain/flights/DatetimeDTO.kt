/*
 * Wraps one optional datetime string for passing through an Android Parcel.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class DatetimeDTO(
    val datetime: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so an absent datetime comes
        // back as null; no format is checked here.
        out.writeString(datetime)
    }

    override fun describeContents() = 0

    internal class Creator : Parcelable.Creator<DatetimeDTO> {
        override fun createFromParcel(parcel: Parcel): DatetimeDTO {
            return DatetimeDTO(
                datetime = parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DatetimeDTO>(size)
    }

    internal companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
