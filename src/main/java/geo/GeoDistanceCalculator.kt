package geo

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/** Distances on the earth's surface. */
internal object GeoDistanceCalculator {

    /** The great-circle distance in metres; no second point is infinitely far. */
    fun calculateDistance(from: LatLng, to: LatLng?): Double =
        if (to == null) Double.MAX_VALUE else SphericalUtil.computeDistanceBetween(from, to)
}
