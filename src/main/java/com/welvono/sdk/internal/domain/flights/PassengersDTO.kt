/*
 * Holds optional adult, child and infant counts, and parcels each one as an int presence flag
 * followed by the count itself when it is present.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PassengersDTO(
  val adults: Int?,
  val children: Int?,
  val infants: Int?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * For adults = 2, children = null and infants = 1, the written ints are 1, 2, 0, 1, 1. A null
   * count takes one int and a present count takes two.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (adults == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(adults)
    }
    if (children == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(children)
    }
    if (infants == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(infants)
    }
  }

  companion object CREATOR : Parcelable.Creator<PassengersDTO> {
    /**
     * Each argument reads its flag first and reads a count only when the flag is non-zero, which
     * keeps the reads in step with the variable-width layout written above.
     */
    override fun createFromParcel(parcel: Parcel): PassengersDTO = PassengersDTO(
      if (parcel.readInt() == 0) null else parcel.readInt(),
      if (parcel.readInt() == 0) null else parcel.readInt(),
      if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun newArray(size: Int): Array<PassengersDTO?> {
      return arrayOfNulls(size)
    }
  }
}
