package usecases

import com.welvono.sdk.flights.services.FlightsService
import com.welvono.sdk.flights.services.response.toCalendarPricesDTO
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.domain.flights.calendar.CalendarPricesDTO
import com.welvono.sdk.internal.network.utils.toResult
import java.time.YearMonth

/**
 * The prices of a route by day of a month, in the currency that the user chose.
 */
internal class CalendarPricesUseCase(
    private val service: FlightsService,
    private val commonPrefs: CommonPreferences,
) {
    /**
     * [month] is sent as yyyy-MM text. If no currency has been chosen, the !! throws instead of
     * returning a failed Result.
     */
    suspend operator fun invoke(origin: String, destination: String, month: YearMonth, oneWay: Boolean): Result<CalendarPricesDTO> =
        service.calendarPrices(origin, destination, month.toString(), oneWay, commonPrefs.selectedCurrency!!.code)
            .toResult({ body, _ -> body.toCalendarPricesDTO() })
}
