/*
 * Shows a two-line search result placeholder. It inflates its layout and styles the caption and
 * sub-caption skeletons in the same way: theme mask and shimmer colours, and the search corner
 * token. It starts both shimmers, then gives both one shared sweep direction taken from the
 * context's layout direction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaViewSearchResultItemBinding
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.isRightToLeft

internal class SearchResultItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
        
    /**
     * Binds to children that the inflate in init adds. It cannot be used before that call.
     */
    private val binding by viewBinding { TaViewSearchResultItemBinding.bind(it) }
    
    init {
        inflate(context, AppResources.layout.ta_view_search_result_item, this)
        binding.skeletonCaption.run {
            maskColor = context.getColorFromAttr(AppResources.attr.ta_skeletonMask)
            shimmerColor = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
            // This uses the search corner token, not the skeleton corner token used by the other
            // skeleton views here.
            maskCornerRadius = DimenTokens.SearchCorner.value.getDp()
            showSkeleton()
        }
        binding.skeletonSubCaption.run {
            maskColor = context.getColorFromAttr(AppResources.attr.ta_skeletonMask)
            shimmerColor = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
            maskCornerRadius = DimenTokens.SearchCorner.value.getDp()
            showSkeleton()
        }
        // Computed once so that both lines always shimmer in the same direction.
        val shimmerDirection = when {
            context.isRightToLeft -> SkeletonShimmerDirection.RIGHT_TO_LEFT
            else -> SkeletonShimmerDirection.LEFT_TO_RIGHT
        }
        binding.skeletonCaption.shimmerDirection = shimmerDirection
        binding.skeletonSubCaption.shimmerDirection = shimmerDirection
    }
}
