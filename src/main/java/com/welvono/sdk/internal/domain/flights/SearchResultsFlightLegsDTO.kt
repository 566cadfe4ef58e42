/*
 * Describes one flight leg and flattens it into an Android Parcel. Strings and timestamps go
 * first, then the carrier and equipment records inline, then a counted run of technical stops, and
 * the signature last. The constructor reads the same fields in the same order, so both sides must
 * change together.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class SearchResultsFlightLegsDTO(
    val origin: String,
    val destination: String,
    val localDepartureDateTime: String,
    val localArrivalDateTime: String,
    val departureUnixTimestamp: Long,
    val arrivalUnixTimestamp: Long,
    val operatingCarrierDesignator: OperatingCarrierDesignatorDTO,
    val equipment: EquipmentDTO,
    val technicalStops: List<TechnicalStopsDTO>,
    val signature: String
) : Parcelable {
    /**
     * Arguments are positional and follow the write order; each readString()!! throws if the
     * parcel holds null at that spot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        OperatingCarrierDesignatorDTO.CREATOR.createFromParcel(parcel),
        EquipmentDTO.CREATOR.createFromParcel(parcel),
        ArrayList<TechnicalStopsDTO>().apply {
            // The count written before the stops tells how many records follow; for example, 2
            // reads two stops and 0 yields an empty list.
            repeat(parcel.readInt()) {
                add(TechnicalStopsDTO.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
        parcel.writeString(destination)
        parcel.writeString(localDepartureDateTime)
        parcel.writeString(localArrivalDateTime)
        parcel.writeLong(departureUnixTimestamp)
        parcel.writeLong(arrivalUnixTimestamp)
        // Nested records write inline without a length marker, so each reader must consume exactly
        // what its writer produced.
        operatingCarrierDesignator.writeToParcel(parcel, flags)
        equipment.writeToParcel(parcel, flags)
        parcel.writeInt(technicalStops.size)
        technicalStops.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(signature)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchResultsFlightLegsDTO> {
        override fun createFromParcel(parcel: Parcel): SearchResultsFlightLegsDTO {
            return SearchResultsFlightLegsDTO(parcel)
        }

        override fun newArray(size: Int): Array<SearchResultsFlightLegsDTO?> {
            return arrayOfNulls(size)
        }
    }
}
