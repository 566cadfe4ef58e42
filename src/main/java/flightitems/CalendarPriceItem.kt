package flightitems

import androidx.annotation.ColorInt
import ru.cleverpumpkin.calendar.CalendarDate

/** A day's price in the calendar, with the colour it is shown in. */
internal data class CalendarPriceItem(
    val date: CalendarDate,
    val price: String,
    @ColorInt val color: Int,
)
