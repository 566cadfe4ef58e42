/*
 * Gson adapters that write a LocalDate as one string using isoDateFormat and parse it back with
 * the same formatter, so a stored date round-trips unchanged.
 */
package com.welvono.sdk.internal.core.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.welvono.sdk.internal.utils.isoDateFormat
import java.lang.reflect.Type
import java.time.LocalDate

/** Writes a LocalDate as its ISO date, "2026-12-24". */
internal class LocalDateSerializer : JsonSerializer<LocalDate> {
    override fun serialize(src: LocalDate, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.format(isoDateFormat))
}

/** Reads a LocalDate from its ISO date. */
internal class LocalDateDeserializer : JsonDeserializer<LocalDate> {
    /**
     * A JSON value that is not a string, or a string that does not match the format, throws here
     * instead of yielding null.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate =
        LocalDate.parse(json.asString, isoDateFormat)
}
