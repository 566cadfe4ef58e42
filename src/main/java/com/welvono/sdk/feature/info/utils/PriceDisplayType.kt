/*
 * Names the two kinds of price display: flight or hotel.
 */
package com.welvono.sdk.feature.info.utils

internal enum class PriceDisplayType {
    FLIGHT, HOTEL
}
