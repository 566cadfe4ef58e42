/*
 * Holds a passenger count for each age group plus a flight type, and passes it between Android
 * components as a Parcelable. It writes four ints and then the flight type, and reads them back in
 * that same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PassengersInfo(
    val adultsCount: Int = 1,
    val childrenCount: Int = 0,
    val babiesCount: Int = 0,
    val totalCount: Int = adultsCount + childrenCount + babiesCount,
    val flightType: FlightType = FlightType.ECONOMY
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * totalCount is written as stored and not recomputed, so an explicit total that differs from
     * the sum of the three counts survives the round trip. PassengersInfo(2, 1, 0) writes 2, 1, 0,
     * 3.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(adultsCount)
        out.writeInt(childrenCount)
        out.writeInt(babiesCount)
        out.writeInt(totalCount)
        flightType.writeToParcel(out, flags)
    }

    @Keep
    companion object {
        @Suppress("DEPRECATION")
        @JvmField
        val CREATOR: Parcelable.Creator<PassengersInfo> = object : Parcelable.Creator<PassengersInfo> {
            override fun createFromParcel(parcel: Parcel): PassengersInfo {
                return PassengersInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    FlightType.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PassengersInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is a getter, so each access builds a fresh instance with one adult, a total of 1
         * and ECONOMY.
         */
        val defaultPassengersInfo: PassengersInfo
            get() = PassengersInfo()
    }
}
