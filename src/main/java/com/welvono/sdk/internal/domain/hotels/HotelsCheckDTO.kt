/*
 * Wraps a single accessible flag that crosses a Parcel as an int: 1 for true, 0 for false.
 */
package com.welvono.sdk.internal.domain.hotels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal class HotelsCheckDTO(
    val accessible: Boolean
) : Parcelable {

    /**
     * Any nonzero int reads as true, so only 0 yields false.
     */
    constructor(source: Parcel) : this(source.readInt() != 0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (accessible) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<HotelsCheckDTO> {
        override fun createFromParcel(source: Parcel): HotelsCheckDTO {
            return HotelsCheckDTO(source)
        }

        override fun newArray(size: Int): Array<HotelsCheckDTO?> = arrayOfNulls(size)
    }
}
