/*
 * Vertical bar that inflates its own layout to show one text line beside an icon; setInfo replaces
 * both on every call.
 */
package com.welvono.sdk.hotels.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaViewInfoBarBinding

internal class InfoBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding looks up this view's children, so it works only after the inflate in init has
     * run.
     */
    private val binding by viewBinding(TaViewInfoBarBinding::bind)

    init {
        inflate(context, AppResources.layout.ta_view_info_bar, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    fun setInfo(text: String, @DrawableRes icon: Int) {
        binding.text.text = text
        binding.icon.setImageResource(icon)
    }
}
