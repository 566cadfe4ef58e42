/*
 * Carries eight optional fare-term entries, each a TermsInfoDTO, and moves them through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel share one layout. For each field in a fixed
 * order there is an int flag, 1 for present and 0 for absent, followed by that entry's own
 * parceled form only when it is present. The nested entries sit inline with no length prefix, so
 * reading stays aligned only if both sides visit the fields in the same order and TermsInfoDTO
 * reads back exactly what it wrote.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class MergedTermsInfoDTO(
    val seatAtRegistration: TermsInfoDTO?,
    val seatAtPurchase: TermsInfoDTO?,
    val returnBeforeFlight: TermsInfoDTO?,
    val returnAfterFlight: TermsInfoDTO?,
    val changeBeforeFlight: TermsInfoDTO?,
    val changeAfterFlight: TermsInfoDTO?,
    val baggage: TermsInfoDTO?,
    val handbags: TermsInfoDTO?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MergedTermsInfoDTO> {
            // Reads fields in the same order writeToParcel writes them, and each readInt flag
            // decides what the next bytes are; for example, a 0 for seatAtRegistration leaves it
            // null, and the next int is seatAtPurchase's flag rather than TermsInfoDTO data.
            override fun createFromParcel(parcel: Parcel) = MergedTermsInfoDTO(
                seatAtRegistration = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
                seatAtPurchase = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
                returnBeforeFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
                returnAfterFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
                changeBeforeFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
                changeAfterFlight = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
                baggage= if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
                handbags = if (parcel.readInt() == 0) null else TermsInfoDTO.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<MergedTermsInfoDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these blocks must match the argument order in createFromParcel, or the reader
     * will assign entries to the wrong fields or misread flags. With only baggage set, the output
     * is six 0 flags, then 1 and baggage's body, then a final 0 for handbags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (seatAtRegistration != null) {
            dest.writeInt(1)
            seatAtRegistration.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (seatAtPurchase != null) {
            dest.writeInt(1)
            seatAtPurchase.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (returnBeforeFlight != null) {
            dest.writeInt(1)
            returnBeforeFlight.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (returnAfterFlight != null) {
            dest.writeInt(1)
            returnAfterFlight.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (changeBeforeFlight != null) {
            dest.writeInt(1)
            changeBeforeFlight.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (changeAfterFlight != null) {
            dest.writeInt(1)
            changeAfterFlight.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (baggage != null) {
            dest.writeInt(1)
            baggage.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }

        if (handbags != null) {
            dest.writeInt(1)
            handbags.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }
}
