package mappers

import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.domain.flights.LocationInfo

/** The place as the search form holds it; coordinates as "lat,lon". */
internal fun AirportDTO.toLocationInfo(): LocationInfo = LocationInfo(
    type = type,
    iata = code,
    name = name,
    cityCode = cityCode,
    cityName = cityName,
    countryName = countryName,
    coordinates = "${coordinates.lat},${coordinates.lon}",
    cases = cases,
    cityCases = cityCases,
)
