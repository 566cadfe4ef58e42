/*
 * Carries an affiliate search response through an Android Parcel: two strings, then a nested
 * places object written inline, then the results TTL as a long.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class SearchAffiliateResponseDTO(
    val resultsUrl: String,
    val searchId: String,
    val places: PlacesDTO,
    val resultsTtlMs: Long
) : Parcelable {
    /**
     * These positional reads must match writeToParcel's order of resultsUrl, searchId, places,
     * resultsTtlMs. Each readString()!! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        PlacesDTO.CREATOR.createFromParcel(parcel),
        parcel.readLong(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultsUrl)
        dest.writeString(searchId)
        places.writeToParcel(dest, flags)
        dest.writeLong(resultsTtlMs)
    }

    companion object CREATOR : Parcelable.Creator<SearchAffiliateResponseDTO> {
        override fun createFromParcel(parcel: Parcel): SearchAffiliateResponseDTO =
            SearchAffiliateResponseDTO(parcel)

        override fun newArray(size: Int): Array<SearchAffiliateResponseDTO?> =
            arrayOfNulls(size)
    }
}
