/*
 * Carries an affiliate flight search request through an Android Parcel. writeToParcel writes each
 * field in a fixed sequence, and the Parcel constructor, which CREATOR calls, reads them back in
 * that same sequence. Nested request objects write and read themselves inline within the same
 * stream.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class SearchAffiliateRequestDTO(
    val citizenship: String,
    val clientFeatures: ClientFeaturesRequestDTO,
    val host: String,
    val marker: String,
    val currencyCode: String,
    val languages: Map<String, Int>,
    val marketCode: String,
    val searchParams: SearchParamsRequestDTO,
    val signature: String,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any reordering on either side
     * shifts every later read onto the wrong value. Each readString()!! throws if the slot holds a
     * null string.
     */
    constructor(parcel: Parcel) : this(
        citizenship = parcel.readString()!!,
        clientFeatures = ClientFeaturesRequestDTO.CREATOR.createFromParcel(parcel),
        host = parcel.readString()!!,
        marker = parcel.readString()!!,
        currencyCode = parcel.readString()!!,
        languages =  kotlin.run {
            // The map is stored as a count followed by that many key/value pairs. A count of 0
            // yields an empty map, and a count of 2 makes the loop read key, int, key, int.
            val size = parcel.readInt()
            val map = mutableMapOf<String, Int>()
            for (i in 0 until size) {
                map[parcel.readString()!!] = parcel.readInt()
            }
            map
        },
        marketCode = parcel.readString()!!,
        searchParams = SearchParamsRequestDTO.CREATOR.createFromParcel(parcel),
        signature = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(citizenship)
        clientFeatures.writeToParcel(dest, flags)
        dest.writeString(host)
        dest.writeString(marker)
        dest.writeString(currencyCode)

        dest.writeInt(languages.size)
        val mapIt = languages.iterator()
        while (mapIt.hasNext()) {
            val pair = mapIt.next()
            dest.writeString(pair.key)
            dest.writeInt(pair.value)
        }

        dest.writeString(marketCode)
        searchParams.writeToParcel(dest, flags)
        dest.writeString(signature)
    }

    companion object CREATOR : Parcelable.Creator<SearchAffiliateRequestDTO> {
        override fun createFromParcel(parcel: Parcel): SearchAffiliateRequestDTO =
            SearchAffiliateRequestDTO(parcel)

        override fun newArray(size: Int): Array<SearchAffiliateRequestDTO?> =
            arrayOfNulls(size)
    }
}
