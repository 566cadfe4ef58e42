/*
 * Models a pair of chosen dates, either flight depart and return dates or hotel check-in and
 * check-out dates, that can pass through a Parcel. Each subclass forwards its two dates to the
 * base start and end fields and parcels them by hand as Serializable values. toHotelDates turns
 * flight dates into hotel dates.
 */
package com.welvono.sdk.internal.domain.common.calendar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.internal.utils.today
import com.welvono.sdk.internal.utils.tomorrow
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Keep
sealed class SelectedDates(
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null
) : Parcelable {

    @Keep
    data class FlightDates(
        val departDate: LocalDate? = null,
        val returnDate: LocalDate? = null,
    ) : SelectedDates(departDate, returnDate) {

        override fun describeContents() = 0

        /**
         * Writes the depart date and then the return date; createFromParcel must read them in the
         * same order, and a null value comes back as null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(departDate)
            out.writeSerializable(returnDate)
        }

        companion object CREATOR : Parcelable.Creator<FlightDates> {
            override fun createFromParcel(parcel: Parcel) = FlightDates(
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?
            )

            override fun newArray(size: Int) = arrayOfNulls<FlightDates?>(size)
        }
    }

    @Keep
    data class HotelDates(
        val checkIn: LocalDate? = today(),
        val checkOut: LocalDate? = tomorrow(),
    ) : SelectedDates(checkIn, checkOut) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(checkIn)
            out.writeSerializable(checkOut)
        }

        companion object CREATOR : Parcelable.Creator<HotelDates> {
            override fun createFromParcel(parcel: Parcel) = HotelDates(
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDate?
            )

            override fun newArray(size: Int) = arrayOfNulls<HotelDates?>(size)
        }
    }

    companion object {
        // Check-out is the return date for trips up to 30 days, otherwise the day after departure
        fun FlightDates.toHotelDates(): HotelDates {
            // For example, departing 1 Jun and returning 20 Jun is 19 days, so check-out is 20
            // Jun; returning 15 Jul is 44 days, which gives 2 Jun.
            val checkOut = when {
                // A one-way trip gives the day after departure; a null departDate gives a null
                // check-out.
                returnDate == null || departDate == null -> departDate?.plusDays(1)
                // Without this branch, a same-day round trip would count 0 days and give a
                // check-out equal to check-in.
                departDate == returnDate -> departDate?.plusDays(1)
                // A return date before departure gives a negative count, which also takes this
                // branch and returns returnDate.
                ChronoUnit.DAYS.between(departDate, returnDate) <= 30 -> returnDate
                else -> departDate?.plusDays(1)
            }

            return HotelDates(departDate, checkOut)
        }
    }
}
