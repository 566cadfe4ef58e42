/*
 * Text view whose background drawable is picked at construction from the SDK's configured corner
 * type, giving a 2dp, 20dp or 4dp rounded fill.
 */
package com.welvono.sdk.hotels.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk

internal open class RoundedCornersTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        // The config is read once per instance, so a later change reaches only views created
        // afterwards.
        setBackgroundResource(
            when (TravelSdk.config.cornerType) {
                CornerType.SHARP -> AppResources.drawable.ta_bg_rounded_2dp_fill
                CornerType.ROUND -> AppResources.drawable.ta_bg_rounded_20dp_fill
                CornerType.DEFAULT -> AppResources.drawable.ta_bg_rounded_4dp_fill
            }
        )
    }
}
