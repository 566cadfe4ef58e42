/*
 * Holds one ticket proposal and moves it across Android's Parcel by hand: writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order. Nested
 * price, flight-term, transfer and minimum-fare objects write and read themselves through their
 * own writeToParcel and CREATOR. Collections are written with their length first, and the nullable
 * minimumFare has an int presence flag in front of it. getPrice and getPricePerPerson hand out the
 * plain double values of the price objects.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class TicketProposalsDTO(
    val id: String,
    val price: PriceDTO,
    val pricePerPerson: PriceDTO,
    val agentId: Int,
    val flightTerms: Map<String, TicketProposalsFlightTermDTO>,
    val transferTerms: List<List<TransferTermsDTO>>,
    val unifiedPrice: PriceDTO,
    val fromMainAirline: Boolean,
    val minimumFare: MinimumFareDTO?,
) : Parcelable {

    // Shares its JVM name with the property getter; only the return type differs.
    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    fun getPrice(): Double = price.value

    @Suppress("CONFLICTING_JVM_DECLARATIONS")
    fun getPricePerPerson(): Double = pricePerPerson.value

    override fun describeContents(): Int = 0

    /**
     * The order of writes here must match the reads in createFromParcel exactly, because Parcel
     * holds no field names; a swapped or missing write shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        price.writeToParcel(out, flags)
        pricePerPerson.writeToParcel(out, flags)
        out.writeInt(agentId)
        // Writes the entry count, then each key followed by its term, in the map's iteration
        // order. For two entries that gives: int 2, key1, term1, key2, term2.
        out.writeInt(flightTerms.size)
        for (entry in flightTerms.entries) {
            out.writeString(entry.key)
            entry.value.writeToParcel(out, flags)
        }
        // Writes the outer count, then each group's own count and elements. For example, [[a, b],
        // [c]] is written as 2, 2, a, b, 1, c.
        out.writeInt(transferTerms.size)
        for (group in transferTerms) {
            out.writeInt(group.size)
            for (terms in group) {
                terms.writeToParcel(out, flags)
            }
        }
        unifiedPrice.writeToParcel(out, flags)
        out.writeInt(if (fromMainAirline) 1 else 0)
        // Writes 0 for null and 1 before the payload, so the reader knows whether a MinimumFareDTO
        // follows.
        if (minimumFare == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            minimumFare.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketProposalsDTO> = object : Parcelable.Creator<TicketProposalsDTO> {

            // The suppression covers the cast of the nullable-keyed map to Map<String, ...> when
            // the object is built.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): TicketProposalsDTO {
                // The !! throws NullPointerException if the parcel holds a null string at this
                // position.
                val id = parcel.readString()!!
                val price = PriceDTO.CREATOR.createFromParcel(parcel)
                val pricePerPerson = PriceDTO.CREATOR.createFromParcel(parcel)
                val agentId = parcel.readInt()
                val flightTermsSize = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written. Its keys are
                // typed nullable because readString returns String?.
                val flightTerms = LinkedHashMap<String?, TicketProposalsFlightTermDTO>(flightTermsSize)
                for (i in 0 until flightTermsSize) {
                    flightTerms[parcel.readString()] = TicketProposalsFlightTermDTO.CREATOR.createFromParcel(parcel)
                }
                val transferGroupsSize = parcel.readInt()
                val transferTerms = ArrayList<List<TransferTermsDTO>>(transferGroupsSize)
                for (i in 0 until transferGroupsSize) {
                    val termsSize = parcel.readInt()
                    val terms = ArrayList<TransferTermsDTO>(termsSize)
                    for (j in 0 until termsSize) {
                        terms.add(TransferTermsDTO.CREATOR.createFromParcel(parcel))
                    }
                    transferTerms.add(terms)
                }
                val unifiedPrice = PriceDTO.CREATOR.createFromParcel(parcel)
                // Any nonzero value reads as true, which matches the 1 or 0 written for
                // fromMainAirline.
                val fromMainAirline = parcel.readInt() != 0
                val minimumFare =
                    if (parcel.readInt() != 0) MinimumFareDTO.CREATOR.createFromParcel(parcel) else null
                return TicketProposalsDTO(
                    id = id,
                    price = price,
                    pricePerPerson = pricePerPerson,
                    agentId = agentId,
                    flightTerms = flightTerms as Map<String, TicketProposalsFlightTermDTO>,
                    transferTerms = transferTerms,
                    unifiedPrice = unifiedPrice,
                    fromMainAirline = fromMainAirline,
                    minimumFare = minimumFare,
                )
            }

            // Fills the array with nulls, as Parcelable.Creator expects of newArray.
            override fun newArray(size: Int): Array<TicketProposalsDTO?> = arrayOfNulls(size)
        }
    }
}
