// Stand-in for CrunchyCalendar's CalendarDate: the only CrunchyCalendar served here (1.1.0) lacks it.
// A day of the calendar, with the members that the SDK calls, computed with java.util.Calendar.
package ru.cleverpumpkin.calendar

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Date

class CalendarDate(date: Date) : Parcelable {

    private val calendar: Calendar = Calendar.getInstance().apply { time = date }

    val date: Date get() = calendar.time

    val year: Int get() = calendar.get(Calendar.YEAR)

    /** 0-based, as java.util.Calendar counts months. */
    val month: Int get() = calendar.get(Calendar.MONTH)

    val dayOfMonth: Int get() = calendar.get(Calendar.DAY_OF_MONTH)

    fun plusDays(days: Int): CalendarDate = shifted(Calendar.DAY_OF_MONTH, days)

    fun plusMonths(months: Int): CalendarDate = shifted(Calendar.MONTH, months)

    private fun shifted(field: Int, amount: Int) =
        CalendarDate((calendar.clone() as Calendar).apply { add(field, amount) }.time)

    override fun equals(other: Any?): Boolean =
        other is CalendarDate && other.year == year && other.month == month && other.dayOfMonth == dayOfMonth

    override fun hashCode(): Int = (year * 12 + month) * 31 + dayOfMonth

    override fun toString(): String = "CalendarDate($year-${month + 1}-$dayOfMonth)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(calendar.timeInMillis)
    }

    companion object {
        val today: CalendarDate get() = CalendarDate(Date())

        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarDate> {
            override fun createFromParcel(source: Parcel) = CalendarDate(Date(source.readLong()))
            override fun newArray(size: Int) = arrayOfNulls<CalendarDate>(size)
        }
    }
}
