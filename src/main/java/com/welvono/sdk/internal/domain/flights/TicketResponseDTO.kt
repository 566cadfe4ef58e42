/*
 * Carries a ticket response through an Android Parcel: an optional direct-flights schedule, a
 * required signature string and an optional list of carrier strings. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, so any field change needs
 * both sides updated together or later fields will be read from the wrong position.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketResponseDTO(
    val directFlightsSchedule: DirectFlightsScheduleDTO?,
    val signature: String,
    val groupCarriers: List<String>?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int marks whether the nested schedule follows, 0 for absent and 1 for present.
        // The reader checks it before calling the nested CREATOR, so a null schedule costs one int
        // and nothing more.
        if (directFlightsSchedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            directFlightsSchedule.writeToParcel(parcel, flags)
        }
        parcel.writeString(signature)
        parcel.writeStringList(groupCarriers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketResponseDTO> {
            override fun createFromParcel(parcel: Parcel) = TicketResponseDTO(
                parcel.readInt().let { hasValue ->
                    if (hasValue == 0) {
                        null
                    } else {
                        DirectFlightsScheduleDTO.CREATOR.createFromParcel(
                            parcel,
                        )
                    }
                },
                parcel.readString()!!,
                parcel.createStringArrayList(),
            )

            override fun newArray(size: Int) = arrayOfNulls<TicketResponseDTO>(size)
        }
    }
}
