/*
 * Carries one total through a Parcel as a single int, and the Creator reads that int back. CREATOR
 * is exposed as a static field through JvmField so that the Android framework can find it by
 * reflection.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PropertyTypesCountDTO(
    val total: Int
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
    }

    class Creator : Parcelable.Creator<PropertyTypesCountDTO> {
        override fun createFromParcel(source: Parcel): PropertyTypesCountDTO {
            return PropertyTypesCountDTO(source.readInt())
        }

        override fun newArray(size: Int): Array<PropertyTypesCountDTO?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PropertyTypesCountDTO> = Creator()
    }
}
