/*
 * Immutable value class holding four Int ids, kept intact by @Keep when code is shrunk.
 */
package com.welvono.sdk.internal.core.config.providers.navigation

import androidx.annotation.Keep

@Keep
public data class NavigationBarItem(
    public val destinationRes: Int,
    public val idRes: Int,
    public val iconRes: Int,
    public val titleRes: Int,
)
