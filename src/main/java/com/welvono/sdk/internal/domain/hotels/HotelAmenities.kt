/*
 * Turns a string into ROOM only for exactly "room"; any other text, including "Room", becomes
 * HOTEL.
 */
package com.welvono.sdk.internal.domain.hotels

internal enum class HotelAmenities {
    ROOM,
    HOTEL;

    companion object {

        fun parse(value: String): HotelAmenities {
            return if (value == "room") ROOM else HOTEL
        }
    }
}
