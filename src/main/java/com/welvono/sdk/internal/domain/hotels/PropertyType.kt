/*
 * Lists property kinds, parses their names and exposes the kinds a user may pick.
 */
package com.welvono.sdk.internal.domain.hotels

import androidx.annotation.Keep

@Keep
enum class PropertyType {
    GUEST,
    HOTEL,
    HOSTEL,
    APARTMENT,
    VILLA,
    APARTHOTEL,
    MOTEL,
    RESORT,
    LODGE,
    BB,
    OTHER;

    companion object {

        /**
         * Matching is exact and case-sensitive; text such as "bb" falls back to OTHER instead of
         * throwing.
         */
        fun parse(value: String): PropertyType {
            return when (value) {
                "GUEST" -> GUEST
                "HOTEL" -> HOTEL
                "HOSTEL" -> HOSTEL
                "APARTMENT" -> APARTMENT
                "VILLA" -> VILLA
                "APARTHOTEL" -> APARTHOTEL
                "MOTEL" -> MOTEL
                "RESORT" -> RESORT
                "LODGE" -> LODGE
                "BB" -> BB
                else -> OTHER
            }
        }

        /**
         * Recomputed on each read; dropping OTHER leaves the ten named kinds in declaration order.
         */
        val selectable: List<PropertyType>
            get() = PropertyType.values().filterNot { it == PropertyType.OTHER }
    }
}
