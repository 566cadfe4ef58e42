/*
 * Carries the search filters, the last update timestamp and an optional list of required tickets
 * through an Android Parcel, writing and reading them in that order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class SearchResultsRequestDTO(
    val filters: FiltersRequestDTO,
    val lastUpdateTimestamp: Long,
    val requiredTickets: List<String>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        FiltersRequestDTO.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
        parcel.createStringArrayList(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        filters.writeToParcel(parcel, flags)
        parcel.writeLong(lastUpdateTimestamp)
        parcel.writeStringList(requiredTickets)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchResultsRequestDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResultsRequestDTO {
            return SearchResultsRequestDTO(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultsRequestDTO?> {
            return arrayOfNulls(size)
        }
    }
}
