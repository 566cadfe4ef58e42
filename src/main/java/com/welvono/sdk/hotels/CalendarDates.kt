/*
 * Carries an optional start and end CalendarDate as one Parcelable value. writeToParcel writes
 * startDate and then endDate, and Creator reads them back in that same order, so the two must stay
 * aligned.
 */
package com.welvono.sdk.hotels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ru.cleverpumpkin.calendar.CalendarDate

@Keep
public data class CalendarDates constructor(
    val startDate: CalendarDate? = null,
    val endDate: CalendarDate? = null
) : Parcelable {

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CalendarDates> = Creator()
    }

    public class Creator : Parcelable.Creator<CalendarDates> {
        /**
         * Both reads use this class's class loader to rebuild CalendarDate; a date written as null
         * reads back as null.
         */
        override fun createFromParcel(source: Parcel): CalendarDates =
            CalendarDates(
                source.readParcelable(CalendarDates::class.java.classLoader),
                source.readParcelable(CalendarDates::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<CalendarDates?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(startDate, flags)
        dest.writeParcelable(endDate, flags)
    }
}
