/*
 * Fills a chip group with one chip for each star rating from 1 to 5. Each chip reports its own new
 * checked state and rating to the caller when it is tapped.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup
import com.welvono.sdk.internal.utils.RequestIdGenerator
import styles.StyleAttrs

internal class StarsFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = StyleAttrs.chipGroupStyle,
) : ChipGroup(context, attrs, defStyleAttr) {
    /**
     * Each call appends five new chips without clearing earlier ones, so calling it twice leaves
     * ten. filter lists the ratings that start checked, and values outside 1..5 never match a
     * chip.
     */
    fun addStarChips(
        filter: Set<Int>,
        onCheck: (Boolean, Int) -> Unit,
    ) {
        repeat(5) { index ->
            val rating = index + 1
            val chip = IconChipView(context).apply {
                id = RequestIdGenerator.nextId()
                tag = rating
                isChecked = filter.contains(rating)
                updateChips(rating, filter.contains(rating))
                setOnClickListener {
                    // The chip is toggled by hand before the callback, so isChecked already holds
                    // the new state. For example, tapping an unchecked 3-star chip calls
                    // onCheck(true, 3).
                    toggle()
                    onCheck(isChecked, rating)
                }
            }
            addView(chip)
        }
    }
}
