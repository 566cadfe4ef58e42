/*
 * True only when the argument is an IconChipView; null yields false.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.welvono.sdk.internal.ui.views.IconChipView

object CustomViewMatcher : (Any?) -> Boolean {

    override fun invoke(view: Any?): Boolean = view is IconChipView

}
