/*
 * Maps each baggage choice to its option name; NO_BAGGAGE carries none.
 */
package com.welvono.sdk.flights.utils

enum class BaggageOptions(
    val optionName: String?,
) {
    FULL_BAGGAGE(optionName = "full_baggage"),

    NO_BAGGAGE(optionName = null)
}
