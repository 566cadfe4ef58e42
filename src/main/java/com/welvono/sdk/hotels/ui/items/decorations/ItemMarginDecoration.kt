package com.welvono.sdk.hotels.ui.items.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A class that allows to add [endSpacing] to the end side of all but last item
 * and/or add [bottomSpacing] to the bottom of all but last item.
 */
internal class ItemMarginDecoration(
    val bottomSpacing: Float = 0f,
    val endSpacing: Float = 0f,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return

        (view.layoutParams as RecyclerView.LayoutParams).let { params ->
            val isLastItem = pos + 1 == state.itemCount
            // These set layout margins rather than outRect offsets, so they take effect on the
            // next layout pass and persist on recycled views until overwritten here.
            params.marginEnd = if (isLastItem) 0 else endSpacing.toInt()
            // The last item's margins are reset to zero because a recycled view may carry margins
            // from an earlier position.
            params.bottomMargin = if (!isLastItem) bottomSpacing.toInt() else 0
        }
    }
}
