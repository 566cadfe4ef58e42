/*
 * Draws dividers under list items whose adapter item implements WithDivider, indented from the
 * start side by that item's dividerPadding, and adds extra space above section headers.
 * getItemOffsets reserves one divider height under every item and 16 dp above each section header
 * after position 0. onDraw walks the attached children, resolves each one's WithDivider through
 * findDivider, and lets updateBounds place the shared dividerBounds rectangle, choosing the inset
 * side from the right-to-left resource flag. A divider directly before a section header is drawn
 * at full width.
 */
package com.welvono.sdk.hotels.ui.items.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.WithDivider
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import items.SectionHeaderItem

/**
 * Decorations that applies a start inset (left, or right in right-to-left layouts)
 * to item divider using [WithDivider.dividerPadding] as inset. To be applied item
 * should implement [WithDivider] interface and return actual padding. In alternative
 * case, when [WithDivider] isn't implemented, divider isn't drawn.
 */
class InsetDividerDecoration(
    context: Context,
) : RecyclerView.ItemDecoration() {

    /**
     * Shared by all children; each draw overwrites it through updateBounds before painting.
     */
    private val dividerBounds = RectF()

    private val dividerHeight = 1.getDp()
    private val sectionTopSpacing = 16.getDp()

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        strokeWidth = dividerHeight
        color = context.getColorFromAttr(R.attr.ta_divider)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val adapter = parent.adapter ?: return
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) return

        // A header at position 0 gets no top space, so the list does not open with a gap.
        if (adapter.getItemViewType(pos) == SectionHeaderItem.ViewType.type) {
            if (pos != 0) {
                outRect.top = sectionTopSpacing.toInt()
            }
        }

        // Every bound item reserves the divider height, including items without WithDivider, which
        // leave that strip blank.
        outRect.bottom = dividerHeight.toInt()
    }

    /**
     * Only the two delegation adapters are read; any other adapter returns null, so no dividers
     * appear at all.
     */
    private fun findDivider(view: RecyclerView, position: Int): WithDivider? {
        return when (val adapter = view.adapter) {
            is AsyncListDifferDelegationAdapter<*> -> adapter.items[position] as? WithDivider
            is ListDelegationAdapter<*> -> adapter.items?.get(position) as? WithDivider
            else -> null
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val children = parent.children

        children.forEach {
            val save = canvas.save()
            val position = parent.getChildAdapterPosition(it)
            // An unbound or out-of-range child is skipped; the later children still get theirs.
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount) return@forEach

            val divider = findDivider(parent, position)
            if (divider != null) {
                // When the next item is a section header, the inset is dropped so the line closing
                // a section spans the whole width; the last item has no next item and keeps its
                // inset.
                val shouldHideDivider = position + 1 < state.itemCount &&
                    adapter.getItemViewType(position + 1) == SectionHeaderItem.ViewType.type
                updateBounds(layoutManager, it, if (shouldHideDivider) 0f else divider.dividerPadding)
                canvas.drawRect(dividerBounds, dividerPaint)
                canvas.restoreToCount(save)
            }
        }
    }

    /**
     * Example: a child decorated from 0 to 1080 px with a padding of 72 gives a line from 72 to
     * 1080, or from 0 to 1008 in right-to-left layouts. The flag is read from resources on every
     * call. The line is dividerHeight tall and ends at the decorated bottom shifted by
     * translationY, so it follows animated items.
     */
    private fun updateBounds(layoutManager: RecyclerView.LayoutManager, view: View, padding: Float) {
        if (view.context.resources.getBoolean(R.bool.is_right_to_left)) {
            return dividerBounds.set(
                layoutManager.getDecoratedLeft(view).toFloat(),
                layoutManager.getDecoratedBottom(view) + view.translationY - dividerHeight,
                layoutManager.getDecoratedRight(view).toFloat() - padding,
                layoutManager.getDecoratedBottom(view) + view.translationY
            )
        } else {
            return dividerBounds.set(
                layoutManager.getDecoratedLeft(view).toFloat() + padding,
                layoutManager.getDecoratedBottom(view) + view.translationY - dividerHeight,
                layoutManager.getDecoratedRight(view).toFloat(),
                layoutManager.getDecoratedBottom(view) + view.translationY
            )
        }
    }
}
