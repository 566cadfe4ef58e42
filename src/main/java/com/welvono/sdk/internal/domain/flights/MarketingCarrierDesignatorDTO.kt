package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MarketingCarrierDesignatorDTO(
    /**
     * Code of the airline.
     */
    val carrier: String,

    /**
     * Airline Id.
     */
    val airlineId: String,

    /**
     * Flight number.
     */
    val number: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MarketingCarrierDesignatorDTO> {

            /**
             * Allows [MarketingCarrierDesignatorDTO] to be stored in [android.os.Bundle].
             */
            override fun createFromParcel(parcel: Parcel) =
                MarketingCarrierDesignatorDTO(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<MarketingCarrierDesignatorDTO?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Allows [MarketingCarrierDesignatorDTO] to be stored in [android.os.Bundle].
     */
    override fun describeContents(): Int = 0

    /**
     * Allows [MarketingCarrierDesignatorDTO] to be stored in [android.os.Bundle].
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the three reads in createFromParcel. Each field is read back with
        // !!, so all three must stay non-null for a parcel round trip.
        parcel.writeString(carrier)
        parcel.writeString(airlineId)
        parcel.writeString(number)
    }
}
