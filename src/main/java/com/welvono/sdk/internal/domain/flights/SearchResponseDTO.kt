/*
 * Wraps one ticket so a flight search response can travel in an Android Parcel, using the ticket's
 * own parcel form unchanged.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class SearchResponseDTO(
    val ticket: TicketResponseDTO
) : Parcelable {
    /**
     * Reads the ticket directly at the current position, because writeToParcel adds nothing before
     * it.
     */
    constructor(parcel: Parcel) : this(
        ticket = TicketResponseDTO.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ticket.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchResponseDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResponseDTO {
            return SearchResponseDTO(parcel)
        }

        override fun newArray(size: Int): Array<SearchResponseDTO?> {
            return arrayOfNulls(size)
        }
    }
}
