/*
 * Specializes ChipFilterView for ProposalOption values: each option is its own key, its label
 * comes from its string resource, and it counts as selected when the filter set holds it.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import com.welvono.sdk.hotels.utils.ProposalOption
import styles.StyleAttrs

internal class OptionChipFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = StyleAttrs.taOptionChipFilterStyle,
) : ChipFilterView<ProposalOption>(context, attrs, defStyle) {

    override fun keyOf(type: ProposalOption): Any = type

    override fun labelOf(type: ProposalOption) = context.getString(type.textRes)

    override fun containsOption(filter: Set<ProposalOption>, type: ProposalOption) =
        filter.contains(type)
}
