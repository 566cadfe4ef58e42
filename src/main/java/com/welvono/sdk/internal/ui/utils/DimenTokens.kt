package com.welvono.sdk.internal.ui.utils

/**
 * Corner sizes of the SDK's surfaces, in dp.
 */
internal enum class DimenTokens(val value: Int) {
    /**
     * Dialogs and bottom sheets share a 16 dp corner; skeletons use 4.
     */
    DialogCorner(16),
    SheetCorner(16),
    SkeletonMaskCorner(4),
    SkeletonCorner(4),
    CardRadius(8),
    SearchCorner(8),
    ButtonCorner(8),
    InputCorner(8);

    /** Chip corner radii in dp. */
    enum class Radius(val value: Int) { Default(16), SMALL(4) }
}
