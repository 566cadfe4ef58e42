/*
 * Draws a full-width divider line under each list item whose backing adapter item implements
 * WithDivider, and reserves room for it. getItemOffsets gives each item a bottom offset of one
 * divider height, or 56 dp for the last item unless it is a footer or zero-data item. onDraw
 * repeats that same last-item test so the line sits above the 56 dp gap instead of at its bottom.
 * updateBounds fills the shared dividerBounds rectangle that onDraw then paints.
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
import items.FooterItem
import items.ZeroDataItem

class FullWidthDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Shared by all children; updateBounds overwrites it before each drawRect.
     */
    private val dividerBounds = RectF()

    private val dividerHeight = 1.getDp()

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

        val viewType = adapter.getItemViewType(pos)
        // Example: with 10 items, a plain item at position 9 gets 56 dp below it, while a footer
        // at position 9 gets only the divider height.
        outRect.bottom = if (pos == state.itemCount - 1
            && viewType != FooterItem.ViewType.type
            && viewType != ZeroDataItem.ViewType.type
        ) 56.getDp().toInt() else dividerHeight.toInt()
    }

    /**
     * Looks up the item model by adapter position. Only the two delegation adapter types are read;
     * any other adapter yields null, so no divider is drawn.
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
            // An unbound child is skipped; the children after it still get their dividers.
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount) return@forEach

            val divider = findDivider(parent, position)
            // For the last non-footer item, the divider is lifted by 56 dp so it lines up with the
            // item's content rather than with the extra bottom offset.
            val spacing = if (position + 1 == state.itemCount
                && adapter.getItemViewType(position) != FooterItem.ViewType.type
                && adapter.getItemViewType(position) != ZeroDataItem.ViewType.type
            ) 56.getDp() else 0

            if (divider != null) {
                updateBounds(layoutManager, it, spacing.toFloat())
                canvas.drawRect(dividerBounds, dividerPaint)
                canvas.restoreToCount(save)
            }
        }
    }

    /**
     * Spans the child's decorated width, and translationY keeps the line attached to items that
     * move during animations. The rectangle is dividerHeight tall and ends spacing pixels above
     * the decorated bottom.
     */
    private fun updateBounds(layoutManager: RecyclerView.LayoutManager, view: View, spacing: Float) {

        return dividerBounds.set(
            layoutManager.getDecoratedLeft(view).toFloat(),
            layoutManager.getDecoratedBottom(view) + view.translationY - spacing - dividerHeight,
            layoutManager.getDecoratedRight(view).toFloat(),
            layoutManager.getDecoratedBottom(view) + view.translationY - spacing
        )
    }
}
