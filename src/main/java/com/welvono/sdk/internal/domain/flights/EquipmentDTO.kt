/*
 * Holds an equipment code, type and name as three non-null strings and parcels them as three
 * consecutive strings. The private Parcel constructor reads them back in the same code, type, name
 * order, which CREATOR relies on.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class EquipmentDTO(
    val code: String,

    val type: String,

    val name: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EquipmentDTO> = object : Parcelable.Creator<EquipmentDTO> {
            override fun createFromParcel(parcel: Parcel): EquipmentDTO {
                return EquipmentDTO(parcel)
            }

            override fun newArray(size: Int): Array<EquipmentDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null string read here makes the !! throw NullPointerException, so the parcel must have
     * been filled by writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )
}
