/*
 * Holds six optional fare conditions for a flight (two baggage entries and four tariff entries for
 * returning or changing before or after departure) and parcels them for Android. writeToParcel and
 * createFromParcel share one layout: for each field in declaration order, an int presence flag,
 * then that object's own parcel data when the flag is set.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MinimumFareDTO(
  val baggage: BaggageDTO?,
  val handbags: BaggageDTO?,
  val returnBeforeFlight: TariffInfoDTO?,
  val returnAfterFlight: TariffInfoDTO?,
  val changeBeforeFlight: TariffInfoDTO?,
  val changeAfterFlight: TariffInfoDTO?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes 0 for a null field, or 1 and then the nested object's data for a present one. For
   * example, if baggage is null and handbags is present, the parcel starts with 0, then 1, then
   * the handbags data. Reordering these blocks without changing the reader shifts every later
   * read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (baggage == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      baggage.writeToParcel(parcel, flags)
    }
    if (handbags == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      handbags.writeToParcel(parcel, flags)
    }
    if (returnBeforeFlight == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      returnBeforeFlight.writeToParcel(parcel, flags)
    }
    if (returnAfterFlight == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      returnAfterFlight.writeToParcel(parcel, flags)
    }
    if (changeBeforeFlight == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      changeBeforeFlight.writeToParcel(parcel, flags)
    }
    if (changeAfterFlight == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      changeAfterFlight.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<MinimumFareDTO> {
    override fun createFromParcel(parcel: Parcel): MinimumFareDTO {
      // Named arguments are evaluated in the order they are written, so these reads take flags and
      // payloads in the same sequence that writeToParcel produced. Any non-zero flag counts as
      // present.
      return MinimumFareDTO(
        baggage = if (parcel.readInt() == 0) null
        else parcelableCreator<BaggageDTO>().createFromParcel(parcel),
        handbags = if (parcel.readInt() == 0) null
        else parcelableCreator<BaggageDTO>().createFromParcel(parcel),
        returnBeforeFlight = if (parcel.readInt() == 0) null
        else TariffInfoDTO.CREATOR.createFromParcel(parcel),
        returnAfterFlight = if (parcel.readInt() == 0) null
        else TariffInfoDTO.CREATOR.createFromParcel(parcel),
        changeBeforeFlight = if (parcel.readInt() == 0) null
        else TariffInfoDTO.CREATOR.createFromParcel(parcel),
        changeAfterFlight = if (parcel.readInt() == 0) null
        else TariffInfoDTO.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<MinimumFareDTO?> {
      return arrayOfNulls(size)
    }
  }
}
