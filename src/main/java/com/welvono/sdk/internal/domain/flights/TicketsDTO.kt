/*
 * Flattens a ticket into a Parcel in a fixed order: the id, then the segments and the proposals,
 * each as a size followed by the nested objects. The signature comes next, then badges and
 * position, each behind a 1/0 presence flag. The Creator reads the stream in exactly this order
 * and hands nested items to their CREATOR objects. Badges are rebuilt through the creator returned
 * by kotlinx.parcelize's parcelableCreator instead of a CREATOR field reference.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketsDTO(
    val id: String,
    val segments: List<TicketSegmentsDTO>,
    val proposals: List<TicketProposalsDTO>,
    val signature: String,
    val badges: List<BadgesDTO>?,
    val position: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(segments.size)
        segments.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(proposals.size)
        proposals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(signature)
        // A null list and an empty list stay distinct: null writes only the flag 0, while an empty
        // list writes 1 and then size 0.
        if (badges != null) {
            parcel.writeInt(1)
            parcel.writeInt(badges.size)
            badges.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // Example: position 3 writes 1 then 3, and null writes only 0, so the reader knows whether
        // a second int follows.
        if (position != null) {
            parcel.writeInt(1)
            parcel.writeInt(position)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<TicketsDTO> {

        override fun createFromParcel(parcel: Parcel): TicketsDTO {
            // The !! throws if the string read is null; writeToParcel writes the non-null id here,
            // so a parcel produced by it yields a value.
            val id = parcel.readString()!!
            val segmentsSize = parcel.readInt()
            val segments = ArrayList<TicketSegmentsDTO>(segmentsSize).apply {
                repeat(segmentsSize) {
                    add(TicketSegmentsDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val proposalsSize = parcel.readInt()
            val proposals = ArrayList<TicketProposalsDTO>(proposalsSize).apply {
                repeat(proposalsSize) {
                    add(TicketProposalsDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val signature = parcel.readString()!!
            val hasBadges = parcel.readInt()
            // Any nonzero flag counts as present, which covers the 1 written by writeToParcel.
            val badges = if (hasBadges == 0) {
                null
            } else {
                val badgesSize = parcel.readInt()
                ArrayList<BadgesDTO>(badgesSize).apply {
                    repeat(badgesSize) {
                        add(parcelableCreator<BadgesDTO>().createFromParcel(parcel))
                    }
                }
            }
            val hasPosition = parcel.readInt()
            // The if-expression reads the second int only when the flag says it was written,
            // keeping the parcel position aligned.
            val position = if (hasPosition == 0) null else parcel.readInt()
            return TicketsDTO(
                id = id,
                segments = segments,
                proposals = proposals,
                signature = signature,
                badges = badges,
                position = position
            )
        }

        override fun newArray(size: Int): Array<TicketsDTO?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TicketsDTO> = Creator()
    }
}
