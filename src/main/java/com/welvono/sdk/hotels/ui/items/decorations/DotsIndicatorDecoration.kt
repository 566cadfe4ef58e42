/*
 * Draws a row of up to 15 page dots near the bottom edge of a list that uses a
 * LinearLayoutManager, highlighting the dot for the item currently in view. getItemOffsets
 * reserves bottom space under every item, and onDrawOver works out the current position on each
 * frame and passes it to drawDots. startIndex and endIndex persist between frames as a sliding
 * window of item indices. onDrawOver resets that window when the item count changes, and drawDots
 * slides it so the selected index stays inside. In right-to-left layouts the selected index is
 * mirrored before the window is moved.
 */
package com.welvono.sdk.hotels.ui.items.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp

internal class DotsIndicatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val selectedColor: Int = context.getColorFromAttr(R.attr.ta_onSurfaceSecondary)
    private val unselectedColor: Int = context.getColorFromAttr(R.attr.ta_onSurfaceDisable)

    /**
     * Read once at construction from a boolean resource; when true, positions are mirrored so that
     * item 0 highlights the last dot.
     */
    val rightToLeft = context.resources.getBoolean(R.bool.is_right_to_left)

    /**
     * Bottom offset in whole pixels added under every item, and also the basis for the dot row's
     * vertical position.
     */
    private val bottomSpacing = 16.getDp().toInt()
    private val dotSize = 4.getDp()
    private val dotSpacing = 2.getDp()

    private val dotPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * Window of item indices that get dots, kept across draws. The range 0..-1 is empty, so the
     * first draw with at least one item always resets it.
     */
    private var startIndex = 0
    private var endIndex = -1

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Requires an attached adapter, because the !! throws otherwise. dotsCount is itemCount
        // capped at maxDots, e.g. 40 items give 15 dots and 6 items give 6.
        val itemCount = parent.adapter!!.itemCount
        val dotsCount = if (itemCount > maxDots) maxDots else itemCount

        // The window is sized from the item count, and sized again from the start when the adapter
        // grows or shrinks under it.
        if (endIndex - startIndex + 1 != dotsCount || endIndex >= itemCount) {
            startIndex = 0
            endIndex = dotsCount - 1
        }

        // Zero or one item shows no dots, but the window above is still sized before this return.
        if (itemCount <= 1) return

        val canvasMiddle = parent.width / 2f
        val dotsSize = dotsCount * dotSize + (dotsCount - 1).coerceAtLeast(0) * dotSpacing
        val leftStartCord = canvasMiddle - dotsSize / 2f
        // Dots are centred a fixed distance above the parent's bottom edge, 1.5/4 of
        // bottomSpacing; with a bottomSpacing of 32 px that is 12 px up.
        val bottomStartCord = parent.height - bottomSpacing * 1.5f / 4f

        // The cast throws if the list uses any other layout manager.
        val recyclerViewLayoutManager = (parent.layoutManager as LinearLayoutManager)
        val lastCompletelyVisibleItemPosition =
            recyclerViewLayoutManager.findLastCompletelyVisibleItemPosition()
        // Once the last item is fully shown, the last visible position is used so the final dot
        // can become selected; otherwise the first visible item counts as current.
        val curItemPosition = if (lastCompletelyVisibleItemPosition == itemCount - 1) {
            recyclerViewLayoutManager.findLastVisibleItemPosition()
        } else {
            recyclerViewLayoutManager.findFirstVisibleItemPosition()
        }

        // -1 means no child is laid out, so nothing is drawn.
        if (curItemPosition == -1) return

        // Example: with 5 items in a right-to-left layout, position 0 selects index 4.
        val selectedIndex = if (rightToLeft) itemCount - 1 - curItemPosition else curItemPosition

        drawDots(
            canvas,
            leftStartCord,
            bottomStartCord,
            itemCount,
            selectedIndex,
        )
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Every item, including the last, gets this same bottom offset.
        outRect.bottom = bottomSpacing
    }

    private fun drawDots(
        canvas: Canvas,
        leftStartCord: Float,
        bottomStartCord: Float,
        itemCount: Int,
        selectedIndex: Int,
    ) {
        val singleDotSize = dotSize + dotSpacing
        var nextDotLeftStartCord = leftStartCord
        // shift the visible window of dots so that the selected one stays inside it
        if (selectedIndex > endIndex || startIndex > selectedIndex) {
            if (selectedIndex > endIndex) {
                val diff = selectedIndex - endIndex
                endIndex += diff
                startIndex += diff
            }

            if (selectedIndex < startIndex) {
                val diff = startIndex - selectedIndex
                endIndex -= diff
                startIndex -= diff
            }
        }

        // Exactly dotsCount circles are drawn starting from leftStartCord whatever the window,
        // each centred at the current x; only the one whose index equals selectedIndex takes
        // selectedColor.
        for (i in startIndex..endIndex) {
            dotPaint.color = if (i == selectedIndex) {
                selectedColor
            } else {
                unselectedColor
            }
            canvas.drawCircle(
                nextDotLeftStartCord,
                bottomStartCord,
                dotSize/2f,
                dotPaint
            )
            nextDotLeftStartCord += singleDotSize
        }
    }

    private companion object {
        private const val maxDots = 15
    }
}
