package com.welvono.sdk.flights.utils

import com.welvono.sdk.internal.domain.flights.AirlineDTO

/** The name of the airline [id] as the results give it, or the id when they give none. */
internal fun Map<String, AirlineDTO>.nameOf(id: String): String = this[id]?.name?.values?.firstOrNull()?.default ?: id
