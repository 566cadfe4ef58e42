/*
 * Carries the request-side search parameters through an Android Parcel. The directions list is
 * stored as a count followed by each element, then come passengers and the trip class string.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class SearchParamsRequestDTO(
    val directions: List<DirectionsRequestDTO>,
    val passengers: PassengersRequestDTO,
    val tripClass: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<DirectionsRequestDTO>().apply {
            // Reads the count first, then that many directions in list order. A count of 0 gives
            // an empty list, and a count of 3 runs the creator three times before passengers are
            // read.
            repeat(parcel.readInt()) {
                add(DirectionsRequestDTO.CREATOR.createFromParcel(parcel))
            }
        },
        PassengersRequestDTO.CREATOR.createFromParcel(parcel),
        parcel.readString()!!

    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(directions.size)
        directions.forEach { it.writeToParcel(dest, flags) }

        passengers.writeToParcel(dest, flags)
        dest.writeString(tripClass)
    }

    companion object CREATOR : Parcelable.Creator<SearchParamsRequestDTO> {
        override fun createFromParcel(parcel: Parcel): SearchParamsRequestDTO =
            SearchParamsRequestDTO(parcel)

        override fun newArray(size: Int): Array<SearchParamsRequestDTO?> =
            arrayOfNulls(size)
    }
}
