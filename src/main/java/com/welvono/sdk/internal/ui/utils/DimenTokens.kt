package com.welvono.sdk.internal.ui.utils

/**
 * Corner sizes of the SDK's surfaces, in dp.
 */
internal enum class DimenTokens(val value: Int) {
    DialogCorner(16),
    SheetCorner(16);

    /** Chip corner radii in dp. */
    enum class Radius(val value: Int) { Default(16), SMALL(4) }
}
