/*
 * Turns found hotels into list items and orders them by distance to the target chosen in a
 * HotelFilter. createHotelItems gives each hotel the same photo height and context-action flag
 * through createHotelItem. sortHotels then returns a new ordered list, choosing its key by
 * distance type: a stored distance, a distance computed to a coordinate, or a metro distance.
 */
package com.welvono.sdk.hotels.ui.items

import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.hotels.ui.models.HotelFilter
import com.welvono.sdk.hotels.utils.FoundHotel
import geo.GeoDistanceCalculator
import location.LocationDataHolder

internal fun List<FoundHotel>.createHotelItems(
    fixedPhotoHeight: Int? = null,
    hasContextActions: Boolean
): List<FoundHotelItem> {
    return map { hotel ->
        hotel.createHotelItem(
            fixedPhotoHeight = fixedPhotoHeight,
            hasContextActions = hasContextActions,
        )
    }
}

internal fun FoundHotel.createHotelItem(
    fixedPhotoHeight: Int? = null,
    hasContextActions: Boolean
): FoundHotelItem {
    return FoundHotelItem(
        hotelData = this,
        fixedPhotoHeight = fixedPhotoHeight,
        hasContextActions = hasContextActions
    )
}

/**
 * sortedBy is stable, so hotels with equal keys keep their incoming order.
 */
internal fun List<FoundHotelItem>.sortHotels(hotelFilter: HotelFilter): List<FoundHotelItem> =
    when (hotelFilter.distanceToType) {
        HotelDistanceType.CITY_CENTER ->
            sortedBy { it.hotelData.distanceToCenter }
        HotelDistanceType.SEARCH_POINT ->
            sortedBy { it.hotelData.distanceToMyLocation }
        HotelDistanceType.MAP_POINT ->
            sortedBy {
                // The computed distance is truncated by toInt, so 1200.7 and 1200.2 both give
                // 1200, and those two hotels keep their input order.
                GeoDistanceCalculator.calculateDistance(
                    LatLng(it.hotelData.lat, it.hotelData.lon), hotelFilter.centerCoords
                ).toInt()
            }
        HotelDistanceType.TRAIN_STATION,
        HotelDistanceType.AIRPORT -> {
            // Read once, so every hotel is measured against the same selected poi id.
            val poiId = hotelFilter.distanceToPoisId
            sortedBy {
                val hotelLocation = LatLng(it.hotelData.lat, it.hotelData.lon)
                // The selected point of interest is looked up for every compared hotel
                val locationData = LocationDataHolder.getHotels()?.pois.orEmpty().first { poi -> poi.id == poiId }
                GeoDistanceCalculator.calculateDistance(
                    hotelLocation,
                    LatLng(locationData.location.lat, locationData.location.lon)
                ).toInt()
            }
        }
        HotelDistanceType.ANY_SUBWAY -> {
            val withoutMetro = ArrayList<FoundHotelItem>()
            val withMetro = ArrayList<FoundHotelItem>()
            forEach {
                // Hotels are split by whether nearestPoiByCategory has a metro entry at all, not
                // by the distance value.
                if (it.hotelData.nearestPoiByCategory[FoundHotelItem.METRO_STATION] == null)
                    withoutMetro.add(it)
                else
                    withMetro.add(it)
            }
            // Hotels without a nearby metro station go to the end of the list
            withMetro.sortedBy {
                // The key is the distance stored in poisDistances under the string form of the
                // hotel's nearest metro entry.
                it.hotelData.poisDistances[it.hotelData.nearestPoiByCategory[FoundHotelItem.METRO_STATION].toString()]
            } + withoutMetro
        }
    }
