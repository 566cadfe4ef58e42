/*
 * Decides whether two possibly null locations are distinct places by comparing names, IATA codes,
 * city names and city codes.
 */
@file:JvmName("LocationInfoKt")

package com.welvono.sdk.internal.domain.flights

import androidx.annotation.Keep

@Keep
fun LocationInfo?.isNotSameLocation(other: LocationInfo?): Boolean {
    // A null receiver or argument, or an empty name on either side, yields false.
    if (this?.name.isNullOrEmpty() or other?.name.isNullOrEmpty()) {
        return false
    }
    if (this?.iata == other?.iata) {
        return false
    }
    val isAnotherCity = isDifferentNullable(this?.cityName, other?.cityName)
            && isDifferentNullable(this?.cityCode, other?.cityCode)
    // An airport whose city code equals the other location's IATA code counts as the same place.
    val isAnotherLocation = isDifferentNullable(this?.cityCode, other?.iata)
            && isDifferentNullable(this?.iata, other?.cityCode)
    return isAnotherCity && isAnotherLocation
}

// Two missing values count as different, since nothing tells that they match.
private fun isDifferentNullable(first: String?, second: String?): Boolean {
    return first == null && second == null || first != second
}
