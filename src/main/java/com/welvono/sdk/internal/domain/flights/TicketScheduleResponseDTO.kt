/*
 * Wraps a single TicketScheduleDataDTO and parcels it by delegating entirely to that object's
 * writeToParcel and CREATOR, adding no data of its own. As a result the parcelled form matches a
 * bare TicketScheduleDataDTO, with its presence flag first.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketScheduleResponseDTO(
    val data: TicketScheduleDataDTO,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketScheduleResponseDTO> {
            override fun createFromParcel(parcel: Parcel) = TicketScheduleResponseDTO(
                TicketScheduleDataDTO.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<TicketScheduleResponseDTO>(size)
        }
    }
}
