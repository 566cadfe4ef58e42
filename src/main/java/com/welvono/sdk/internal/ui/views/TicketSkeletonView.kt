/*
 * Shows a ticket-shaped loading placeholder. It inflates its layout and shows a skeleton whose
 * mask and shimmer colours come from theme attributes and whose corner radius comes from the
 * SkeletonCorner token. The shimmer direction follows the context's right-to-left setting and is
 * assigned after showSkeleton.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.isRightToLeft
import com.welvono.sdk.databinding.TaViewTicketSkeletonBinding

internal class TicketSkeletonView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val binding by viewBinding(TaViewTicketSkeletonBinding::bind)

    init {
        // Inflation must come first, because the binding delegate looks up children that already
        // exist in this view.
        inflate(context, AppResources.layout.ta_view_ticket_skeleton, this)
        val colorMask = context.getColorFromAttr(AppResources.attr.ta_skeletonMask)
        val colorShimmer = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
        with(binding.skeletonLayout) {
            maskColor = colorMask
            shimmerColor = colorShimmer
            // Unlike a zero radius, the SkeletonCorner token gives the skeleton masks rounded
            // corners, passed through getDp.
            maskCornerRadius = DimenTokens.SkeletonCorner.value.getDp()
            showSkeleton()
        }
        val direction = if (context.isRightToLeft) {
            SkeletonShimmerDirection.RIGHT_TO_LEFT
        } else {
            SkeletonShimmerDirection.LEFT_TO_RIGHT
        }
        // With a right-to-left context, the shimmer sweeps from right to left, so it moves in the
        // same direction as the text.
        binding.skeletonLayout.shimmerDirection = direction
    }
}
