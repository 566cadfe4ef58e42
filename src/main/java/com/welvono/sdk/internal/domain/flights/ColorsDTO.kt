/*
 * Holds a light and a dark color string and copies them to and from an Android Parcel in that
 * order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class ColorsDTO(
    val light: String,
    val dark: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(light)
        out.writeString(dark)
    }

    override fun describeContents() = 0

    internal class Creator : Parcelable.Creator<ColorsDTO> {
        override fun createFromParcel(parcel: Parcel): ColorsDTO {
            // Fields are read in the order writeToParcel wrote them, light then dark; both must be
            // non-null or the !! throws.
            return ColorsDTO(
                light = parcel.readString()!!,
                dark = parcel.readString()!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ColorsDTO>(size)
    }

    internal companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
