/*
 * Carries a duration range as min and max strings, an optional map of bucket values keyed by
 * string and an optional bucket width, and makes it Parcelable by hand. writeToParcel and the
 * private Parcel constructor must agree on order: min, max, buckets, then bucketWidth. Each
 * nullable field is preceded by a 0/1 presence flag, and CREATOR routes unparcelling to that
 * constructor.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.LinkedHashMap

@Keep
data class DurationDTO(
    val min: String,
    val max: String,
    val buckets: Map<String, Double>?,
    val bucketWidth: Int?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a null min or max string in the parcel
     * makes the !! throw NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        kotlin.run {
            var map: MutableMap<String, Double>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Keys are taken as read, without a null check
                val linkedHashMap = LinkedHashMap<String?, Double>(size)
                // A size of 0 gives lastIndex -1, skips the loop and yields an empty map, not
                // null; null is signalled only by the flag.
                val lastIndex = size - 1
                if (lastIndex >= 0) {
                    for (i in 0..lastIndex) {
                        linkedHashMap[parcel.readString()] = parcel.readDouble()
                    }
                }
                @Suppress("UNCHECKED_CAST")
                map = linkedHashMap as MutableMap<String, Double>
            }
            map
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(min)
        parcel.writeString(max)
        if (buckets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(buckets.size)
            val iterator = buckets.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                parcel.writeString(entry.key)
                parcel.writeDouble(entry.value)
            }
        }
        if (bucketWidth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bucketWidth)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DurationDTO> {
            override fun createFromParcel(parcel: Parcel) = DurationDTO(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DurationDTO?>(size)
        }
    }
}
