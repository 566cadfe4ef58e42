/*
 * Adds 8 dp above the first list item and below the last one, giving section header items no extra
 * space. While a view has no adapter position, only the top gap is applied, and only to the view
 * in layout slot 0.
 */
package com.welvono.sdk.hotels.ui.items.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.internal.ui.utils.getDp
import items.SectionHeaderItem

internal class VerticalSpacingDecoration : RecyclerView.ItemDecoration() {

    private val topSpacing = 8.getDp().toInt()
    private val sectionSpacing = 16.getDp().toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter ?: return
        val pos = parent.getChildAdapterPosition(view)
        // While the adapter position is unknown, the layout position decides instead, so only the
        // top gap can be kept, for the view in the first slot.
        if (pos < 0) {
            // view has no adapter position, e.g. during item animations
            if (parent.getChildViewHolder(view).layoutPosition == 0) {
                outRect.top = topSpacing
            }
            return
        }

        val viewType = adapter.getItemViewType(pos)
        if (viewType != SectionHeaderItem.ViewType.type) {
            // Only one branch runs, so a lone item at position 0 that is also the last item gets
            // the top gap but no bottom gap.
            when (pos) {
                0 -> outRect.top = topSpacing
                adapter.itemCount - 1 -> outRect.bottom = topSpacing
            }
        }
    }
}
