/*
 * Parcels a place type as its constant name, which valueOf reads back.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * What a place is: an airport or a city.
 */
@Keep
enum class Type : Parcelable {
    AIRPORT, CITY;

    companion object CREATOR : Parcelable.Creator<Type> {
        /**
         * A name this enum does not have makes valueOf throw, and a null string fails at the !!
         * first.
         */
        override fun createFromParcel(parcel: Parcel): Type = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
