/*
 * Parcels a transfer-duration range together with an optional histogram. Min and max are written
 * as plain ints, then buckets as a flag, a count and key/value pairs, then bucketWidth behind its
 * own flag. The Creator reads into a LinkedHashMap, so entries come back in the order they were
 * written, which is the iteration order of the source map. The reads mirror the writes step by
 * step, so a field added to one side must be added to the other at the same position.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TransferDurationDTO(
    val min: Int,
    val max: Int,
    val buckets: Map<String, Double>?,
    val bucketWidth: Int?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(min)
        parcel.writeInt(max)
        if (buckets != null) {
            parcel.writeInt(1)
            parcel.writeInt(buckets.size)
            // Each entry writes its string key and then its double value; for example, two buckets
            // write 1, 2, key, value, key, value.
            buckets.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeDouble(entry.value)
            }
        } else {
            parcel.writeInt(0)
        }
        if (bucketWidth != null) {
            parcel.writeInt(1)
            parcel.writeInt(bucketWidth)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<TransferDurationDTO> {

        override fun createFromParcel(parcel: Parcel): TransferDurationDTO {
            val min = parcel.readInt()
            val max = parcel.readInt()
            val hasBuckets = parcel.readInt()
            // Any nonzero flag means buckets were written; a zero flag leaves the map null, which
            // is distinct from an empty map with count 0.
            val buckets = if (hasBuckets != 0) {
                val bucketsSize = parcel.readInt()
                LinkedHashMap<String, Double>(bucketsSize).apply {
                    repeat(bucketsSize) {
                        // Kotlin evaluates the put arguments left to right, so the key is read
                        // before its value, matching the write order.
                        put(parcel.readString()!!, parcel.readDouble())
                    }
                }
            } else {
                null
            }
            val bucketWidthExists = parcel.readInt()
            val bucketWidth = if (bucketWidthExists != 0) parcel.readInt() else null
            return TransferDurationDTO(
                min = min,
                max = max,
                buckets = buckets,
                bucketWidth = bucketWidth
            )
        }

        override fun newArray(size: Int): Array<TransferDurationDTO?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TransferDurationDTO> = Creator()
    }

}
