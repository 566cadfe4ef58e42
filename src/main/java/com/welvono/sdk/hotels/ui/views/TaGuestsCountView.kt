/*
 * Counter row with a title, an optional description, a value label and decrease and increase
 * buttons. It inflates its layout in init, may read a minimum label width from XML attributes, and
 * reports button taps to a single callback as a CounterClickType. No limits are kept here: the
 * caller holds the value, pushes it back through setCount or setAge and enables or disables each
 * button itself.
 */
package com.welvono.sdk.hotels.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.ChipIcons
import com.welvono.sdk.internal.ui.utils.getDp
import com.welvono.sdk.databinding.TaNumberOfPeopleViewBinding

internal class TaGuestsCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding by viewBinding(TaNumberOfPeopleViewBinding::bind)

    /**
     * Lazy, so the string is loaded only when an age of zero is first shown.
     */
    private val zeroAge by lazy { context.getString(AppResources.string.ta_age_zero) }

    init {
        inflate(context, AppResources.layout.ta_number_of_people_view, this)
        minHeight = 64.getDp().toInt()
        attrs?.let {
            context.obtainStyledAttributes(attrs, AppResources.styleable.TaGuestsCountView, 0, 0).run {
                // A missing attribute gives 0, leaving the label without an extra minimum width;
                // the value is read before the TypedArray is recycled.
                val minWidth = getDimensionPixelSize(AppResources.styleable.TaGuestsCountView_ta_count_min_width, 0)
                recycle()
                setWidth(minWidth)
            }
        }

        binding.increase.setImageResource(ChipIcons.IncreaseIcon.iconRes)
        binding.decrease.setImageResource(ChipIcons.DecreaseIcon.iconRes)
    }

    fun setButtonsEnabled(decrease: Boolean = true, increase: Boolean = true) {
        binding.decrease.isEnabled = decrease
        binding.increase.isEnabled = increase
    }

    fun setCount(count: Int) {
        binding.count.text = (count).toString()
    }

    fun setAge(years: Int) {
        // Zero uses its own string; other ages go through plurals with years as both quantity and
        // format argument, e.g. 3 selects the form for 3 and inserts 3.
        binding.count.text = when (years) {

            0 -> zeroAge

            else -> binding.count.context.resources.getQuantityString(AppResources.plurals.ta_age_count, years, years)
        }
    }

    private fun setWidth(width: Int) {
        binding.count.minWidth = width
    }

    /**
     * Replaces any earlier listeners; the callback receives only the direction, not a new value.
     */
    fun setCallback(callback: (CounterClickType) -> Unit) {
        binding.decrease.setOnClickListener { callback(CounterClickType.DECREASE) }
        binding.increase.setOnClickListener { callback(CounterClickType.INCREASE) }
    }

    /**
     * A null resource hides the description view entirely instead of showing empty text.
     */
    fun setDescription(@StringRes res: Int?) {

        if (res != null) {
            binding.description.visibility = VISIBLE
            binding.description.setText(res)
        } else {
            binding.description.visibility = GONE
        }
    }

    fun setTitle(@StringRes title: Int) {
        binding.title.setText(title)
    }

}
