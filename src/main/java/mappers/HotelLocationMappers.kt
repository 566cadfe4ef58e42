package mappers

import com.welvono.sdk.internal.domain.hotels.locations.LocationIDDTO
import com.welvono.sdk.internal.domain.hotels.locations.NearestLocationsDTO

/** The nearest locations that have a centre, nearest first, as ids with their centres. */
internal val NearestLocationsDTO.locationIds: List<LocationIDDTO>
    get() = locations.mapNotNull { location -> location.centerCoords?.let { LocationIDDTO(it, location.id) } }
