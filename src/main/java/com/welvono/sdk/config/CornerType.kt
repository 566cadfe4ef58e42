/*
 * Maps a name to a corner style, ignoring case: "sharp" and "round" match, and anything else falls
 * back to DEFAULT.
 */
package com.welvono.sdk.config

enum class CornerType {
    SHARP, DEFAULT, ROUND;

    companion object {
        fun getByName(name: String): CornerType =
            when(name.lowercase()) {
                "sharp" -> SHARP
                "round" -> ROUND
                else -> DEFAULT
            }
    }
}
