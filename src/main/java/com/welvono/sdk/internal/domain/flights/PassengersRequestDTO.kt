/*
 * Carries adult, child and infant counts as a Parcelable, written and read as three ints in one
 * fixed order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class PassengersRequestDTO(
    val adults: Int,
    val children: Int,
    val infants: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(adults)
        out.writeInt(children)
        out.writeInt(infants)
    }

    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<PassengersRequestDTO> = object : Parcelable.Creator<PassengersRequestDTO> {
            // Reads in the order writeToParcel wrote them: adults, children, infants. All three
            // are plain ints, so reordering either side would swap the counts without any error.
            override fun createFromParcel(parcel: Parcel): PassengersRequestDTO {
                return PassengersRequestDTO(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PassengersRequestDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
