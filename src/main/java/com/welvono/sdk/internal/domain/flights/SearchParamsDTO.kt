/*
 * Carries flight search parameters through an Android Parcel. Passengers and trip class are handed
 * to their own Parcelable code, and sourceKind is appended as a string.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class SearchParamsDTO(
    val passengers: PassengersDTO,
    val tripClass: FlightType,
    val sourceKind: String,
) : Parcelable {
    /**
     * Reading must follow writeToParcel's order of passengers, then trip class, then sourceKind.
     * Each nested creator reads what its matching writeToParcel call wrote.
     */
    constructor(parcel: Parcel) : this(
        PassengersDTO.CREATOR.createFromParcel(parcel),
        FlightType.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        passengers.writeToParcel(dest, flags)
        tripClass.writeToParcel(dest, flags)
        dest.writeString(sourceKind)
    }

    companion object CREATOR : Parcelable.Creator<SearchParamsDTO> {
        override fun createFromParcel(parcel: Parcel): SearchParamsDTO =
            SearchParamsDTO(parcel)

        override fun newArray(size: Int): Array<SearchParamsDTO?> = arrayOfNulls(size)
    }
}
