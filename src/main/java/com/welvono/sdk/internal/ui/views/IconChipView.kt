/*
 * Implements a checkable chip that shows a row of small icons. The init block sets a horizontal
 * layout, a default rounded background, padding and vertical centring. updateChips rebuilds the
 * background and icons from the stored count and checked flag. The Checkable methods all route
 * back through updateChips, so the visual state and the flag change together.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.internal.ui.utils.ChipIcons
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp

internal class IconChipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), Checkable {

    /**
     * Stored so that setChecked and toggle can rebuild the same number of icons.
     */
    private var iconCount: Int = 1
    private var checked: Boolean = false

    init {
        orientation = HORIZONTAL

        // Until updateChips runs, the chip always shows the unchecked 16dp background, whatever
        // the configured corner type.
        val background = AppResources.drawable.ta_bg_custom_icon_chip_16dp

        setBackgroundResource(background)

        minimumHeight = 32.getDp().toInt()

        setPadding(
            12.getDp().toInt(),
            8.getDp().toInt(),
            12.getDp().toInt(),
            8.getDp().toInt()
        )

        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * If checked is left out, it defaults to the current state, so updateChips(3) changes only the
     * icon count.
     */
    fun updateChips(iconCount: Int, checked: Boolean = this.checked) {
        this.iconCount = iconCount
        this.checked = checked

        // SHARP corners pick the 2dp backgrounds. ROUND and DEFAULT share the 16dp ones. Each is
        // paired with a checked variant.
        val background = when (TravelSdk.config.cornerType) {
            CornerType.SHARP -> when {
                !checked -> AppResources.drawable.ta_bg_custom_icon_chip_2dp
                else -> AppResources.drawable.ta_bg_custom_icon_chip_checked_2dp
            }

            CornerType.ROUND, CornerType.DEFAULT -> when {
                !checked -> AppResources.drawable.ta_bg_custom_icon_chip_16dp
                else -> AppResources.drawable.ta_bg_custom_icon_chip_checked_16dp
            }
        }

        setBackgroundResource(background)

        // Clears the old icons so that each call replaces them rather than appending: a count of 3
        // followed by 2 leaves 2 icons.
        removeAllViews()

        // A count of zero or below adds no icons and leaves only the background.
        repeat(iconCount) {
            val imageView =
                ImageView(context).apply {
                    layoutParams = LayoutParams(
                        16.getDp().toInt(), 16.getDp().toInt()
                    )

                    val icon = when {
                        !checked -> ChipIcons.Unchecked
                        else -> ChipIcons.Checked
                    }

                    setImageResource(icon.resId)

                    // The tint uses the primary colour when checked and the on-surface colour
                    // otherwise, matching the icon choice above.
                    imageTintList = ColorStateList.valueOf(
                        context.getColorFromAttr(
                            when {
                                !checked -> AppResources.attr.ta_onSurfacePrimary
                                else -> AppResources.attr.ta_primary
                            }
                        )
                    )
                }

            addView(imageView)
        }
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) = updateChips(iconCount, checked)

    /**
     * Flips the flag and rebuilds the icons, keeping the current count.
     */
    override fun toggle() = updateChips(iconCount, !checked)
}
