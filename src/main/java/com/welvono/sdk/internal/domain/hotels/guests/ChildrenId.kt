/*
 * Enumerates four child slots, each carrying a numeric id, and lets a slot be written to and
 * rebuilt from a Parcel.
 */
package com.welvono.sdk.internal.domain.hotels.guests

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class ChildrenId(val id: Int) : Parcelable {
    CHILDREN_1(1),
    CHILDREN_2(2),
    CHILDREN_3(3),
    CHILDREN_4(4);

    override fun describeContents() = 0

    // Parcelled by constant name
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ChildrenId> {
        /**
         * valueOf throws IllegalArgumentException if the stored name matches no constant, for
         * example once a constant is renamed.
         */
        override fun createFromParcel(parcel: Parcel): ChildrenId = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ChildrenId?> = arrayOfNulls(size)
    }
}
