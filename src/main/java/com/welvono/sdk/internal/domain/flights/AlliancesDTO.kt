/*
 * Parcels an alliance as its integer id followed by its name, and rebuilds it by reading the same
 * two values in the same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class AlliancesDTO(
    val id: Int,
    val name: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeInt(id)
        out.writeString(name)
    }

    @Suppress("DEPRECATION")
    companion object CREATOR : Parcelable.Creator<AlliancesDTO?> {

        override fun createFromParcel(input: Parcel): AlliancesDTO {
            return with(input) {
                // name uses !!, so a parcel with a null string in that slot throws instead of
                // building the object.
                AlliancesDTO(
                    id = readInt(),
                    name = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<AlliancesDTO?> {
            return arrayOfNulls(size)
        }
    }
}
