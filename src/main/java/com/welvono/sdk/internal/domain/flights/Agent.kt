/*
 * Holds an agent's numeric id and name and writes them to a Parcel as an int then a string, which
 * the Parcel constructor reads back in the same order.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Agent(val id: Int,
            val name: String) : Parcelable {
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Agent> {
        override fun createFromParcel(source: Parcel): Agent = Agent(source)

        override fun newArray(size: Int): Array<Agent?> = arrayOfNulls(size)
    }
}
