package com.welvono.sdk.config

/**
 * @param FILLED Colored and filled icons
 * @param LINE Non colored line icons
 * @param TINT Icons which color may be tinted by app theme, i.e. ```colorOnSurface```
 */
enum class IconsType {
    FILLED, LINE, TINT;

    companion object {
        /**
         * Matching ignores case; any unknown name falls back to FILLED.
         */
        fun getByName(name: String): IconsType =
            when (name.lowercase()) {
                "line" -> LINE
                "tint" -> TINT
                else -> FILLED
            }
    }
}
