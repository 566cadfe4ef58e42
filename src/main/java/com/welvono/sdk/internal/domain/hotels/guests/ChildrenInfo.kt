/*
 * Pairs a child slot with that child's age, defaulting to 7, and parcels the pair by nesting the
 * slot's own encoding before the age int.
 */
package com.welvono.sdk.internal.domain.hotels.guests

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChildrenInfo(
    val id: ChildrenId,
    val age: Int = 7
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The slot goes first, so createFromParcel must read it through ChildrenId.CREATOR before
        // reading the age.
        id.writeToParcel(parcel, flags)
        writeInt(age)
    }

    companion object CREATOR : Parcelable.Creator<ChildrenInfo> {
        override fun createFromParcel(parcel: Parcel): ChildrenInfo = with(parcel) {
            ChildrenInfo(
                id = ChildrenId.CREATOR.createFromParcel(parcel),
                age =  readInt()
            )
        }

        override fun newArray(size: Int): Array<ChildrenInfo?> = arrayOfNulls(size)
    }
}
