/*
 * Holds three required strings (carrier, airlineId and number) and parcels them in that order,
 * with createFromParcel reading them back in the same sequence.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OperatingCarrierDesignatorDTO(
  val carrier: String,
  val airlineId: String,
  val number: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(carrier)
    parcel.writeString(airlineId)
    parcel.writeString(number)
  }

  companion object CREATOR : Parcelable.Creator<OperatingCarrierDesignatorDTO> {
    override fun createFromParcel(parcel: Parcel): OperatingCarrierDesignatorDTO {
      // Each read is asserted with !!, so a null string in any of the three slots throws a
      // NullPointerException instead of producing a partly empty object.
      return OperatingCarrierDesignatorDTO(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<OperatingCarrierDesignatorDTO?> {
      return arrayOfNulls(size)
    }
  }
}
