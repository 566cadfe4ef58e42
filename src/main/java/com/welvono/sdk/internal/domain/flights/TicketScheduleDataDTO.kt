/*
 * Wraps an optional search response for Parcel transport by writing a presence flag and then, only
 * when the response is present, the nested response inline.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class TicketScheduleDataDTO(
    val search: SearchResponseDTO?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means nothing more was written for this object, so createFromParcel returns a
        // wrapper with a null search without reading further. Any nonzero flag makes it read a
        // SearchResponseDTO next.
        if (search == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            search.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketScheduleDataDTO> {
            override fun createFromParcel(parcel: Parcel) = TicketScheduleDataDTO(
                parcel.readInt().let { hasValue ->
                    if (hasValue == 0) {
                        null
                    } else {
                        SearchResponseDTO.CREATOR.createFromParcel(
                            parcel,
                        )
                    }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<TicketScheduleDataDTO>(size)
        }
    }
}
