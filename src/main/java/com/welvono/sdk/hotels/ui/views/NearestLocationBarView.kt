/*
 * Horizontal bar showing a place name, an icon and an optional distance. setLocation fills all
 * three; a null distance hides the distance text, while a value is rendered in meters or
 * kilometers depending on its size.
 */
package com.welvono.sdk.hotels.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.utils.formatOneDecimal
import androidx.appcompat.content.res.AppCompatResources
import com.welvono.sdk.databinding.TaViewNearestLocationBarBinding

internal class NearestLocationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding(TaViewNearestLocationBarBinding::bind)

    init {
        inflate(context, AppResources.layout.ta_view_nearest_location_bar, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    fun setLocation(text: String, @DrawableRes icon: Int, measuredDistance: Int?) {

        // The icon goes through AppCompatResources instead of being set by resource id directly.
        binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, icon))
        binding.text.text = text
        measuredDistance?.let {
            binding.distanceTextView.text = when {
                // From 1000 upward the distance switches to kilometers, e.g. 1534 becomes 1534 /
                // 1000.0 = 1.534 passed to formatOneDecimal; 999 stays in meters as "999".
                it >= 1000 -> context.getString(
                    AppResources.string.ta_hotels_distance_km,
                    (it / 1000.0).formatOneDecimal()
                )

                else -> context.getString(
                    AppResources.string.ta_hotels_distance_m,
                    (it).toString()
                )
            }
        }
        // Done after the let, so a null distance hides whatever text an earlier call left in the
        // field.
        binding.distanceTextView.isGone = measuredDistance == null
    }
}
