/*
 * Converts a saved flight filter and the chosen dates into the results service's request DTO, and
 * that DTO into JSON. toRequest builds one segment per direction through segment. segment turns
 * hour ranges into time windows via toTimeWindow and toClock, and durations into minutes.
 */
package filters

import com.welvono.sdk.flights.ui.viewmodels.SavedFilter
import com.welvono.sdk.internal.domain.common.calendar.SelectedDates
import com.welvono.sdk.internal.domain.flights.FilterBoundariesDTO
import com.welvono.sdk.internal.domain.flights.FilterDurationDTO
import com.welvono.sdk.internal.domain.flights.FilterSegmentDTO
import com.welvono.sdk.internal.domain.flights.FilterTimeDTO
import com.welvono.sdk.internal.domain.flights.FiltersRequestDTO
import com.google.gson.Gson
import org.json.JSONObject

/**
 * The filter as the results service takes it. Hours become "HH:mm" windows and minutes; the
 * return segment ("1") is sent only for a round trip. With [ignorePrice] the price bound is left
 * out, so that a ticket asked for by its signature comes whatever its price.
 */
internal fun SavedFilter.toRequest(
    dates: SelectedDates.FlightDates,
    filterBoundaries: FilterBoundariesDTO?,
    ignorePrice: Boolean = false,
): FiltersRequestDTO {
    val segments = mutableMapOf(
        "0" to segment(toAirportsDeparture, toAirportsArrival, toDeparture, toArrival, toFlightDuration),
    )
    if (dates.returnDate != null) {
        segments["1"] = segment(backAirportsDeparture, backAirportsArrival, backDeparture, backArrival, backFlightDuration)
    }
    // withMaxOneLayover overrides transferCount with 1. Otherwise transferCount is used as is, and
    // a null count sends no transfer filter.
    val maxTransfers = if (withMaxOneLayover == true) 1 else transferCount
    // transfersCount lists every allowed count, so a maximum of 2 is sent as [0, 1, 2]. Hour
    // durations become minute ranges starting at 0, so 1.5 hours gives 0 to 90.
    return FiltersRequestDTO(
        transfersCount = maxTransfers?.let { (0..it).toList() },
        transfersDuration = transferDuration?.let { listOf(FilterDurationDTO(0, (it * 60).toInt())) },
        transfersWithoutAirportChange = transfersWithoutAirportChange,
        withoutNightTransfers = withoutNightTransfers,
        segments = segments,
        baggage = baggage?.optionName?.let { listOf(it) },
        price = minPrice.takeUnless { ignorePrice }?.let {
            // The upper bound is the boundaries' maximum price. When no boundaries are known it is
            // minPrice itself, giving a single-value range.
            listOf(FilterDurationDTO(it.toInt(), (filterBoundaries?.price?.max ?: it).toInt()))
        },
        agents = selectedAgents.mapNotNull { it.toIntOrNull() }.ifEmpty { null },
        airlines = (selectedAirlines + groupedCarriers).ifEmpty { null },
        alliances = selectedAlliances.mapNotNull { it.toIntOrNull() }.ifEmpty { null },
        transfersAirports = transferAirports.ifEmpty { null },
    )
}

private fun segment(
    departureAirports: List<String>,
    arrivalAirports: List<String>,
    departureHours: List<Float>?,
    arrivalHours: List<Float>?,
    durationHours: Float?,
) = FilterSegmentDTO(
    airportsArrival = arrivalAirports.ifEmpty { null },
    airportsDeparture = departureAirports.ifEmpty { null },
    arrivalDate = null,
    arrivalTime = arrivalHours?.toTimeWindow(),
    departureTime = departureHours?.toTimeWindow(),
    tripDuration = durationHours?.let { listOf(FilterDurationDTO(0, (it * 60).toInt())) },
)

/**
 * Uses only the first and last hours, so a longer list still makes one window. The list must not
 * be empty, because first() throws on it.
 */
private fun List<Float>.toTimeWindow(): List<FilterTimeDTO> = listOf(FilterTimeDTO(first().toClock(), last().toClock()))

private fun Float.toClock(): String {
    // Hours become minutes clamped to 00:00 through 23:59, so 24.0 gives 23:59 and 9.5 gives
    // 09:30.
    val minutes = (this * 60).toInt().coerceIn(0, 24 * 60 - 1)
    return "%02d:%02d".format(minutes / 60, minutes % 60)
}

/** The filter as JSON, as the schedule query carries it. */
internal fun FiltersRequestDTO.toJson(): JSONObject = JSONObject(Gson().toJson(this))
