/*
 * Builds a placeholder hotel result card. It inflates its layout, rounds the card with the card
 * radius token, then styles the skeleton mask from theme colours and the skeleton corner token. It
 * starts the shimmer and sets its sweep from the context's layout direction.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaViewHotelsSearchResultItemBinding
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.isRightToLeft

internal class HotelsSearchResultItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Binds to children added by the inflate below; any access before that call has no views to
     * bind.
     */
    private val binding by viewBinding { TaViewHotelsSearchResultItemBinding.bind(it) }

    init {
        inflate(context, AppResources.layout.ta_view_hotels_search_result_item, this)
        with(binding.card) {
            // The card's corner radius comes from the shared token, converted to pixels by getDp.
            radius = DimenTokens.CardRadius.value.getDp()
        }
        with(binding.skeletonImage) {
            maskCornerRadius = DimenTokens.SkeletonMaskCorner.value.getDp()
            maskColor = context.getColorFromAttr(AppResources.attr.ta_skeletonMask)
            shimmerColor = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
            showSkeleton()
            // This is set after showSkeleton, and it follows the context's direction, so
            // right-to-left locales shimmer from the right.
            binding.skeletonImage.shimmerDirection = when {
                context.isRightToLeft -> SkeletonShimmerDirection.RIGHT_TO_LEFT
                else -> SkeletonShimmerDirection.LEFT_TO_RIGHT
            }
        }
    }
}
