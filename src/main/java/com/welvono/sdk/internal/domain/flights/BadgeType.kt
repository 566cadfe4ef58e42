package com.welvono.sdk.internal.domain.flights

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Each constant carries the wire string in type; NONE uses the empty string, so it stands for a
 * badge with no type value rather than any named one.
 */
@Keep
@Parcelize
internal enum class BadgeType(val type: String) : Parcelable {
    /** No badge */
    NONE(""),

    /** Lowest price badge. */
    CHEAPEST("cheapest"),

    /**
     * The recommended flight(s).
     */
    RECOMMENDED("recommended"),

    /** The cheapest package with baggage. */
    CHEAPEST_BAGGAGE("cheapest_baggage"),

    /**
     * A single direct flight.
     */
    DIRECT_ONE("direct_one"),

    /**
     * Several direct flights.
     */
    DIRECT_MANY("direct_many"),

    /** The cheapest direct flight. */
    CHEAPEST_DIRECT("cheapest_direct"),

    /** The cheapest direct flight with baggage. */
    CHEAPEST_DIRECT_BAGGAGE("cheapest_direct_baggage"),

    /** The fastest flight(s). */
    FASTEST("fastest"),

    /** The cheapest convenient flight(s). */
    CHEAPEST_CONVENIENT("cheapest_convenient"),

    /** The cheapest convenient flight with baggage. */
    CHEAPEST_CONVENIENT_BAGGAGE("cheapest_convenient_baggage"),

    /** The most convenient flight. */
    CONVENIENT("convenient"),

    /** The flights that start in the morning and end in the evening. */
    DEPARTURE_MORNING_ARRIVAL_EVENING("departure_morning_arrival_evening"),

    /** The flight starts in the morning. */
    DEPARTURE_MORNING("departure_morning"),

    /** The flight ends in the evening. */
    ARRIVAL_EVENING("arrival_evening"),

    /** The most popular flight(s). */
    POPULAR("popular"),

    /** The most popular direct flight. */
    POPULAR_DIRECT("popular_direct"),

    /**
     * Also popular flight(s). The semicolon ends the constant list, so any new constant must go
     * before it.
     */
    POPULAR_ALSO("popular_also");
}
