/*
 * Matches any Chip instance; null or any other type yields false.
 */
package com.welvono.sdk.hotels.ui.fragments

import com.google.android.material.chip.Chip

object ChipMatcherJ : (Any?) -> Boolean {

    override fun invoke(view: Any?): Boolean = view is Chip

}
