/*
 * Decorates a chart of PriceChartItem days laid out side by side. getItemOffsets reserves a top
 * band above every day and wider gaps at month boundaries. onDraw paints the month labels and a
 * divider into that space. Both methods find items through the adapter's items list by adapter
 * position, and skip views with no position or with a non-PriceChartItem item. Labels are
 * recomputed from the visible children on every draw.
 */
package com.welvono.sdk.flights.ui.utils

import adapters.ItemsAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.flights.ui.items.PriceChartItem
import com.welvono.sdk.internal.ui.utils.capitalize
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.ui.utils.getSp
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale

// Draws month labels above the price chart and a divider before the first day of each month.
internal class PriceChartMonthDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {

    /**
     * Smallest x at which a month label is drawn.
     */
    private val labelPadding = 16.getDp()
    private val horizontalOffset = 2.getDp().toInt()
    /**
     * Top inset given to each day, which leaves room for the labels.
     */
    private val topOffset = 56.getDp().toInt()
    private val labelGap = 4.getDp()
    private val locale = Locale.getDefault()
    /**
     * Used as the labels' text baseline y, not as the paint size.
     */
    private val textSize = 12.getSp()

    private val labelPaint = Paint().apply {
        textSize = 12.getSp()
        color = context.getColorFromAttr(AppResources.attr.ta_onSurfaceSecondary)
    }

    private val dividerPaint = Paint().apply {
        strokeWidth = 1.getDp()
        strokeCap = Paint.Cap.ROUND
        color = context.getColorFromAttr(AppResources.attr.ta_divider)
    }

    private val textBounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ItemsAdapter<*> ?: return
        val index = parent.getChildAdapterPosition(view).takeIf { it >= 0 } ?: return
        val item = adapter.items[index] as? PriceChartItem ?: return
        val firstDayOfMonth = item.date.with(TemporalAdjusters.firstDayOfMonth())
        val lastDayOfMonth = item.date.with(TemporalAdjusters.lastDayOfMonth())
        when (item.date) {
            // A month's first day gets labelGap on the left, and its last day gets labelGap on the
            // right. A boundary therefore has 4dp + 4dp of space, against 2dp + 2dp between
            // ordinary days.
            firstDayOfMonth -> outRect.set(labelGap.toInt(), topOffset, horizontalOffset, 0)
            lastDayOfMonth -> outRect.set(horizontalOffset, topOffset, labelGap.toInt(), 0)
            else -> outRect.set(horizontalOffset, topOffset, horizontalOffset, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ItemsAdapter<*> ?: return
        // Default label position when no first-of-month day is visible.
        var activeMonthXPos = labelPadding
        var activeMonthText = ""
        var lastMonthText = ""

        // children is a lazy Sequence, so with firstOrNull the filter lambda stops at the first
        // match. The texts therefore hold that day's month, or the last scanned child's month when
        // nothing matches.
        parent.children
            .filter { view ->
                val index = parent.getChildAdapterPosition(view).takeIf { it != -1 } ?: return@filter false
                val item = adapter.items[index] as? PriceChartItem ?: return@filter false
                activeMonthText = item.date.month.getDisplayName(TextStyle.FULL_STANDALONE, locale)?.capitalize().orEmpty()
                lastMonthText = item.date.minusMonths(1L).month.getDisplayName(TextStyle.FULL_STANDALONE, locale)
                    ?.capitalize()
                    .orEmpty()
                // Matches the first visible day that starts a month.
                item.date.dayOfMonth == 1
            }
            .firstOrNull()
            ?.let { child ->
                activeMonthXPos = child.x
                labelPaint.getTextBounds(lastMonthText, 0, lastMonthText.length, textBounds)
                // If the new month's label sits close to the left edge, the previous month's label
                // is pushed left of it and may slide off-screen. With width 60, gap 4, padding 16
                // and offset 2 the limit is about 88. A child at x = 50 then puts the previous
                // label at 50 - 60 - 8 - 4 = -22. A child at x = 200 keeps it at 16.
                var lastMonthXPos =
                    (activeMonthXPos.coerceAtLeast(labelPadding) <= textBounds.right + 2 * labelGap + labelPadding + horizontalOffset * 2)
                        .let { if (it) activeMonthXPos - textBounds.width() - labelGap - labelGap - horizontalOffset * 2 else labelPadding }
                canvas.drawText(lastMonthText, lastMonthXPos, textSize, labelPaint)

                parent.getChildAdapterPosition(child).takeIf { it != -1 }?.let { index ->
                    val item = adapter.items[index] as? PriceChartItem
                    // The divider sits labelGap left of the view, in the left inset set by
                    // getItemOffsets, between two 4dp gaps.
                    if (item != null && item.date == item.date.with(TemporalAdjusters.firstDayOfMonth())) {
                        canvas.drawLine(child.x - labelGap, 0f, child.x - labelGap, canvas.height.toFloat(), dividerPaint)
                    }
                }
            }

        // Drawn at the first day's x and never left of labelPadding. It draws an empty string when
        // no PriceChartItem is visible.
        canvas.drawText(activeMonthText, activeMonthXPos.coerceAtLeast(labelPadding), textSize, labelPaint)
    }
}
