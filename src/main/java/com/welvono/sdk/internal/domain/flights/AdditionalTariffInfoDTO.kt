/*
 * Carries four optional tariff rules (return and change, each before and after the flight) and
 * moves them through an Android Parcel. writeToParcel writes an int flag for each field, 0 for
 * null or 1 followed by the nested TariffInfoDTO's own data. The Parcel constructor, reached
 * through CREATOR, reads those flags back in the same fixed order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AdditionalTariffInfoDTO(
    val returnBeforeFlight: TariffInfoDTO?,
    val returnAfterFlight: TariffInfoDTO?,
    val changeBeforeFlight: TariffInfoDTO?,
    val changeAfterFlight: TariffInfoDTO?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the read order must match the write order
     * in writeToParcel, or fields would be swapped and the stream misread.
     */
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) null else  TariffInfoDTO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else  TariffInfoDTO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else  TariffInfoDTO.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else  TariffInfoDTO.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Example: with only changeAfterFlight set, the parcel holds 0, 0, 0, 1 and then that
            // object's data.
            if (returnBeforeFlight == null) writeInt(0) else{
                writeInt(1)
                returnBeforeFlight.writeToParcel(dest, flags)
            }
            if (returnAfterFlight == null) writeInt(0) else{
                writeInt(1)
                returnAfterFlight.writeToParcel(dest, flags)
            }
            if (changeBeforeFlight == null) writeInt(0) else{
                writeInt(1)
                changeBeforeFlight.writeToParcel(dest, flags)
            }
            if (changeAfterFlight == null) writeInt(0) else{
                writeInt(1)
                changeAfterFlight.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcel
     * machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AdditionalTariffInfoDTO> {
        override fun createFromParcel(source: Parcel): AdditionalTariffInfoDTO = AdditionalTariffInfoDTO(source)

        override fun newArray(size: Int): Array<AdditionalTariffInfoDTO?> = arrayOfNulls(size)
    }
}
