/*
 * Parcels the transfer details between flight segments: two boolean flags, nested visa rules and
 * an optional tag list. The fields are read back in exactly the order they are written.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketSegmentTransferDTO(
    val nightTransfer: Boolean,
    val recheckBaggage: Boolean,
    val visaRules: VisaRulesDTO,
    val tags: List<String>?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (nightTransfer) 1 else 0)
        parcel.writeInt(if (recheckBaggage) 1 else 0)
        visaRules.writeToParcel(parcel, flags)
        // writeStringList handles null by writing a -1 length, and createStringArrayList turns
        // that back into null. A missing tag list therefore survives the round trip without a
        // separate presence flag.
        parcel.writeStringList(tags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketSegmentTransferDTO> {
            override fun createFromParcel(parcel: Parcel) = TicketSegmentTransferDTO(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                VisaRulesDTO.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
            )

            override fun newArray(size: Int) = arrayOfNulls<TicketSegmentTransferDTO>(size)
        }
    }
}
