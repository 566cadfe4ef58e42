/*
 * Draws a rounded input row with a leading icon, a text field and a progress indicator, on a theme
 * surface colour. XML attributes supply the starting hint, icon and optional icon tint. After
 * that, callers drive the row through the setters. setLoader swaps the icon for the progress
 * indicator.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getRoundRectDrawable
import com.welvono.sdk.databinding.TaViewMainInputBinding

internal class TaMainInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding by viewBinding(TaViewMainInputBinding::bind)

    init {
        inflate(context, AppResources.layout.ta_view_main_input, this)
        val inputCorner = DimenTokens.InputCorner
        // All four corners use the same InputCorner value, and the fill colour comes from the
        // theme attribute ta_surfaceSecondary.
        background = getRoundRectDrawable(
            inputCorner.value,
            inputCorner.value,
            inputCorner.value,
            inputCorner.value,
            context.getColorFromAttr(AppResources.attr.ta_surfaceSecondary)
        )
        attrs?.let {
            context.obtainStyledAttributes(it, AppResources.styleable.TaMainInputView, 0, 0)
                .run {
                    val iconDrawable = getDrawable(AppResources.styleable.TaMainInputView_ta_drawable)
                    val iconTintRes = getResourceId(AppResources.styleable.TaMainInputView_ta_drawable_tint, 0)
                    val hint = getString(AppResources.styleable.TaMainInputView_ta_hint)
                    // Every value is copied out before recycle, because a recycled TypedArray must
                    // not be read. The setters run only afterwards.
                    recycle()
                    setHint(hint)
                    setIcon(iconDrawable)
                    // With no tint attribute the resource id is 0, and the icon keeps its own colours.
                    if (iconTintRes != 0) setIconTint(iconTintRes)
                }
        }
    }

    /**
     * Gives callers the underlying text view, for example so they can attach listeners to it
     * directly.
     */
    fun getTextView(): TextView = binding.text

    fun setHint(hint: String?) = binding.text.setHint(hint)

    fun setIcon(drawable: Drawable?) = binding.icon.setImageDrawable(drawable)

    fun setIconResource(res: Int) = binding.icon.setImageResource(res)

    /**
     * Expects a colour resource id, not a colour int, because ContextCompat.getColor resolves it
     * as a resource. The single colour is applied to every icon state.
     */
    fun setIconTint(colorResId: Int) {
        val color = ContextCompat.getColor(context, colorResId)
        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(color))
    }

    /**
     * When visible is true, the icon is hidden, the progress indicator is shown, and the hint
     * becomes the loading-city string. Passing false restores the icon but not the earlier hint,
     * so callers must call setHint again if they need it.
     */
    fun setLoader(visible: Boolean) {
        binding.progress.isVisible = visible
        binding.icon.isVisible = !visible
        if (visible) binding.text.setHint(AppResources.string.ta_loading_city)
    }

    fun setText(text: String?) = binding.text.setText(text)
}
