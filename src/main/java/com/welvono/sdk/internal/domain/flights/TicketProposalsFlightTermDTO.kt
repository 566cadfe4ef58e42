/*
 * Holds one flight's fare terms and parcels them by hand in the same way as the other DTOs: fields
 * are written in a fixed order and read back in that order. Each of the six nullable fields is
 * preceded by an int flag, 0 when the value is absent and 1 when it follows. Most nested objects
 * are read through their CREATOR field, while the two BaggageDTO values go through
 * kotlinx.parcelize's parcelableCreator.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class TicketProposalsFlightTermDTO(
    val fareCode: String,
    val tripClass: FlightType,
    val seatsAvailable: Int?,
    val marketingCarrierDesignator: MarketingCarrierDesignatorDTO?,
    val baggage: BaggageDTO?,
    val handbags: BaggageDTO?,
    val additionalTariffInfo: AdditionalTariffInfoDTO?,
    val isCharter: Boolean,
    val mergedTermsInfo: MergedTermsInfoDTO?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This write order must mirror the named arguments in createFromParcel one for one, or later
     * fields are decoded from the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fareCode)
        tripClass.writeToParcel(out, flags)
        // When seatsAvailable = 3 the method writes 1 then 3; when it is null it writes only 0,
        // and no seat value follows.
        if (seatsAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seatsAvailable)
        }
        if (marketingCarrierDesignator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            marketingCarrierDesignator.writeToParcel(out, flags)
        }
        if (baggage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            baggage.writeToParcel(out, flags)
        }
        if (handbags == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            handbags.writeToParcel(out, flags)
        }
        if (additionalTariffInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            additionalTariffInfo.writeToParcel(out, flags)
        }
        // The Boolean is stored as 1 or 0 and read back as "nonzero means true".
        out.writeInt(if (isCharter) 1 else 0)
        if (mergedTermsInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mergedTermsInfo.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketProposalsFlightTermDTO> =
            object : Parcelable.Creator<TicketProposalsFlightTermDTO> {

                override fun createFromParcel(parcel: Parcel): TicketProposalsFlightTermDTO {
                    // Kotlin evaluates named arguments in the order they appear at the call site,
                    // so this argument list alone sets the read sequence. Reordering the arguments
                    // changes which bytes each field gets.
                    return TicketProposalsFlightTermDTO(
                        fareCode = parcel.readString()!!,
                        tripClass = FlightType.CREATOR.createFromParcel(parcel),
                        seatsAvailable = if (parcel.readInt() != 0) parcel.readInt() else null,
                        marketingCarrierDesignator = if (parcel.readInt() != 0) {
                            MarketingCarrierDesignatorDTO.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        baggage = if (parcel.readInt() != 0) parcelableCreator<BaggageDTO>().createFromParcel(parcel) else null,
                        handbags = if (parcel.readInt() != 0) parcelableCreator<BaggageDTO>().createFromParcel(parcel) else null,
                        additionalTariffInfo = if (parcel.readInt() != 0) {
                            AdditionalTariffInfoDTO.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                        isCharter = parcel.readInt() != 0,
                        mergedTermsInfo = if (parcel.readInt() != 0) {
                            MergedTermsInfoDTO.CREATOR.createFromParcel(parcel)
                        } else {
                            null
                        },
                    )
                }

                // Returns an array of nulls of the requested size for Parcel's array handling.
                override fun newArray(size: Int): Array<TicketProposalsFlightTermDTO?> = arrayOfNulls(size)
            }
    }
}
