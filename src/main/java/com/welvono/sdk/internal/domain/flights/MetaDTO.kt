/*
 * Holds three optional ticket counts and parcels each one as an int presence flag of 1 or 0,
 * followed by the value only when present. createFromParcel reads the flags and values back in the
 * same field order that writeToParcel uses.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class MetaDTO(
    val filteredTicketsCount: Int?,
    val totalTicketsCount: Int?,
    val directTicketsCount: Int?
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MetaDTO> {
            override fun createFromParcel(parcel: Parcel) = MetaDTO(
                filteredTicketsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                totalTicketsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                directTicketsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            override fun newArray(size: Int): Array<MetaDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * let returns the Unit from writeInt, which is never null, so the elvis writeInt(0) runs only
     * for a null count; for counts null, 5 and 2 the parcel receives 0, 1, 5, 1, 2.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            filteredTicketsCount.takeIf { it != null }?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            totalTicketsCount.takeIf { it != null }?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            directTicketsCount.takeIf { it != null }?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
        }
    }
}
