/*
 * Holds a required default name string plus five optional variants, and parcels them as six
 * strings in a fixed order that createFromParcel reads back one for one.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class NameDTO(
  val default: String,
  val from: String?,
  val lookAt: String?,
  val to: String?,
  val where: String?,
  val which: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(default)
    parcel.writeString(from)
    parcel.writeString(lookAt)
    parcel.writeString(to)
    parcel.writeString(where)
    parcel.writeString(which)
  }

  companion object CREATOR : Parcelable.Creator<NameDTO> {
    override fun createFromParcel(parcel: Parcel): NameDTO {
      // The first string is asserted non-null with !!, so a parcel whose first string is null
      // fails with a NullPointerException. The other five accept null.
      return NameDTO(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<NameDTO?> {
      return arrayOfNulls(size)
    }
  }
}
