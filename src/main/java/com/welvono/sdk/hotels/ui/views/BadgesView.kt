/*
 * Lays out a wrapping row of colored text badges inside a ConstraintLayout by handing them to a
 * Flow helper. The Flow is configured once in init; each setVariants call rebuilds all children
 * from scratch, adding every badge both as a child of this layout and as a view referenced by the
 * Flow, which then positions it.
 */
package com.welvono.sdk.hotels.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.internal.utils.RequestIdGenerator

internal class BadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One Flow instance is reused across setVariants calls and re-attached after each clear.
     */
    private val flow: Flow = Flow(context)

    class BadgeItem(
        val label: String,
        @ColorInt val backgroundColor: Int,
        @AttrRes val textColorAttr: Int
    )

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        flow.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A wrapped chain, packed and biased to 0, fills rows from the start edge and breaks to a
        // new row when the width runs out.
        flow.setWrapMode(Flow.WRAP_CHAIN)
        flow.setHorizontalStyle(Flow.CHAIN_PACKED)
        flow.setHorizontalBias(0f)
        flow.setOrientation(Flow.HORIZONTAL)
        flow.setHorizontalGap(4.getDp().toInt())
        flow.setVerticalGap(4.getDp().toInt())
    }

    private fun createBadgeView(): RoundedCornersTextView {
        return RoundedCornersTextView(context).apply {
            id = RequestIdGenerator.nextId()
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTextAppearance(AppResources.style.TravelApp_LabelSmall)
        }
    }

    fun setVariants(dataList: List<BadgeItem>) {
        // Removing all views also detaches the Flow, so it is added back before any badge refers
        // to it; each call replaces earlier badges, and an empty list leaves only the Flow.
        removeAllViews()
        addView(flow)

        dataList.forEach { data ->

            createBadgeView().apply {
                id = RequestIdGenerator.nextId()
                text = data.label
                setTextColor(context.getColorFromAttr(data.textColorAttr))
                backgroundTintList = ColorStateList.valueOf(data.backgroundColor)

                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setPadding(12.getDp().toInt(), 6.getDp().toInt(), 12.getDp().toInt(), 6.getDp().toInt())
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                // The badge must be a child of this layout and carry a unique id, since the Flow
                // references views of its parent by id.
                addView(this)
                flow.addView(this)
            }

        }
    }
}
