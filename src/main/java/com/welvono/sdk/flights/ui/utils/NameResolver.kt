/*
 * Reads names from a map keyed by id. Each lookup tries key fromId (or toId when fromId is null)
 * first and toId second. When neither key yields the wanted field, it falls back to the entry's
 * default, then to an empty string.
 */
package com.welvono.sdk.flights.ui.utils

import com.welvono.sdk.internal.domain.flights.NameDTO

/**
 * isFrom chooses the from field, otherwise the to field. For example, if only toId has an entry
 * and that entry holds just default, the result is that default.
 */
internal fun Map<String, NameDTO>?.resolveDirectionalName(fromId: String?, toId: String?, isFrom: Boolean): String {
    return when {
        isFrom -> this?.get(fromId ?: toId)?.from ?: this?.get(toId)?.from
        else -> this?.get(fromId ?: toId)?.to ?: this?.get(toId)?.to
    }
        ?: this?.get(fromId ?: toId)?.default
        ?: this?.get(toId)?.default ?: ""
}

/**
 * Same order of lookups, using where in place of the directional fields.
 */
internal fun Map<String, NameDTO>?.resolveWhere(fromId: String?, toId: String?): String {
    return this?.get(fromId ?: toId)?.where
        ?: this?.get(toId)?.where
        ?: this?.get(fromId ?: toId)?.default
        ?: this?.get(toId)?.default ?: ""
}

internal fun Map<String, NameDTO>?.resolveDefault(fromId: String?, toId: String?): String {
    return this?.get(fromId ?: toId)?.default
        ?: this?.get(toId)?.default ?: ""
}

internal fun Map<String, String>?.resolveString(fromId: String?, toId: String?): String {
    return this?.get(fromId ?: toId)
        ?: this?.get(toId) ?: ""
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun Map<String, NameDTO>?.findName(fromId: String?, toId: String?): NameDTO? {
    // Returns the whole entry. It is null when the map is null or neither key matches.
    return this?.get(fromId ?: toId) ?: this?.get(toId)
}
