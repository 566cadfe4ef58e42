/*
 * Describes a booking party as adult and child counts plus per-child details, parcelled as the two
 * counts, the list length, then each child's slot and age; nothing here keeps childrenCount equal
 * to the list size.
 */
package com.welvono.sdk.internal.domain.hotels.guests

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GuestsInfo(
    val adultsCount: Int = 1,
    val childrenCount: Int = 0,
    val childrenList: List<ChildrenInfo> = listOf(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GuestsInfo> {

        /**
         * This is a getter, so each access builds a fresh instance with one adult and no children.
         */
        val defaultGuestsInfo: GuestsInfo
            get() = GuestsInfo()

        override fun createFromParcel(parcel: Parcel): GuestsInfo = with(parcel) {
            // The range 1..n is empty when the stored length is 0, so an empty children list
            // round-trips.
            GuestsInfo(
                adultsCount = readInt(),
                childrenCount = readInt(),
                childrenList = mutableListOf<ChildrenInfo>().apply {
                    (1..readInt()).forEach { _ ->
                        add(ChildrenInfo.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<GuestsInfo?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(adultsCount)
        writeInt(childrenCount)
        writeInt(childrenList.size)
        childrenList.forEach { it.writeToParcel(parcel, flags) }
    }
}
