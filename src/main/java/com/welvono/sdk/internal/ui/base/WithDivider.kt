/*
 * Marks an entry that supplies padding for its divider.
 */
package com.welvono.sdk.internal.ui.base

interface WithDivider {
    val dividerPadding: Float
}
