package styles

/** The default style attributes of the SDK's views. */
internal object StyleAttrs {
    /**
     * These are theme attribute ids, resolved against each view's theme.
     */
    val chipGroupStyle = com.google.android.material.R.attr.chipGroupStyle
    val taOptionChipFilterStyle = com.google.android.material.R.attr.chipGroupStyle
}
