/*
 * Lists the two cabin classes, each with a numeric id, a one-letter trip class code and an
 * analytics label, and parcels a value by its constant name.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class FlightType(
    val id: Int,
    val tripClass: String,
    val analyticsTripClass: String
) : Parcelable {
    ECONOMY(0, "Y", "Economy"),
    BUSINESS(1, "C", "Business");

    class Creator : Parcelable.Creator<FlightType> {
        /**
         * Reads back the name written by writeToParcel; valueOf throws IllegalArgumentException if
         * the string matches no constant.
         */
        override fun createFromParcel(src: Parcel): FlightType = FlightType.valueOf(src.readString()!!)
        override fun newArray(size: Int): Array<FlightType?> = arrayOfNulls(size)
    }

    @Keep
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightType> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run { writeString(name); Unit }
    override fun describeContents(): Int = 0
}
