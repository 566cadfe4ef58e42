/*
 * Shows a shimmering skeleton placeholder for a country list. It inflates its layout into itself,
 * then colours the skeleton from theme attributes, rounds its mask with a shared corner token,
 * starts the shimmer and makes it sweep in the context's reading direction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaViewCountryListSkeletonBinding
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.isRightToLeft

internal class CountryListSkeletonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
        
    /**
     * Binds to this view's own children, so it only works after the inflate in init has added
     * them.
     */
    private val binding by viewBinding { TaViewCountryListSkeletonBinding.bind(it) }
        
    init {
        // Must run before the first use of binding, because bind looks up the inflated children.
        inflate(context, AppResources.layout.ta_view_country_list_skeleton, this)
        with(binding.skeletonImage) {
            maskColor = context.getColorFromAttr(AppResources.attr.ta_skeletonMask)
            shimmerColor = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
            maskCornerRadius = DimenTokens.SkeletonMaskCorner.value.getDp()
            showSkeleton()
            // Right-to-left contexts get a right-to-left sweep; every other context sweeps left to
            // right.
            binding.skeletonImage.shimmerDirection = when {
                context.isRightToLeft -> SkeletonShimmerDirection.RIGHT_TO_LEFT
                else -> SkeletonShimmerDirection.LEFT_TO_RIGHT
            }
        }
    }
}
