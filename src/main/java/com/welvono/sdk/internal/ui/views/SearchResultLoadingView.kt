/*
 * Shows a loading placeholder. It inflates its layout into itself, takes an optional caption from
 * XML, then starts a skeleton shimmer coloured from the theme and running in the context's reading
 * direction. The binding delegate binds to children that already exist rather than creating them,
 * so inflate must run before anything touches binding, including applyAttributes.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.faltenreich.skeletonlayout.mask.SkeletonShimmerDirection
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.isRightToLeft
import com.welvono.sdk.databinding.TaViewSearchResultLoadingBinding
import logging.logError

internal class SearchResultLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * The delegate binds with bind rather than inflate, so it finds the children that the inflate
     * call in init has already added to this view.
     */
    private val binding by viewBinding(TaViewSearchResultLoadingBinding::bind)

    init {
        inflate(context, AppResources.layout.ta_view_search_result_loading, this)
        // Only XML inflation supplies attrs. A view built in code gets null here and keeps the
        // caption its layout defines.
        attrs?.applyAttributes()
        val colorMask = context.getColorFromAttr(AppResources.attr.ta_primary)
        val colorShimmer = context.getColorFromAttr(AppResources.attr.ta_skeletonShimmer)
        val direction = if (context.isRightToLeft) {
            SkeletonShimmerDirection.RIGHT_TO_LEFT
        } else {
            SkeletonShimmerDirection.LEFT_TO_RIGHT
        }
        with(binding.skeletonLayout) {
            maskColor = colorMask
            shimmerColor = colorShimmer
            // A zero-dp radius gives the skeleton masks square corners.
            maskCornerRadius = 0.getDp()
            // The skeleton is shown before the shimmer direction is set.
            showSkeleton()
            shimmerDirection = direction
        }
    }

    /**
     * Reads ta_loading_text into the caption. A missing attribute yields null, which leaves the
     * caption empty. A failure is logged rather than rethrown, so the view still finishes
     * building. The finally block recycles the TypedArray on both the success and failure paths.
     */
    private fun AttributeSet.applyAttributes() {
        val typedArray = context.theme.obtainStyledAttributes(
            this,
            AppResources.styleable.TaSearchResultLoadingView,
            0,
            0,
        )
        try {
            binding.loadingText.text =
                typedArray.getString(AppResources.styleable.TaSearchResultLoadingView_ta_loading_text)
        } catch (e: Throwable) {
            e.logError("Can't apply attributes SearchResultLoadingView")
        } finally {
            typedArray.recycle()
        }
    }
}
