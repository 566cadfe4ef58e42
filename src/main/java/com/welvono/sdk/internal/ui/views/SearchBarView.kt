/*
 * Gives a search field a drawable background instead of the Material box, choosing the drawable
 * from the SDK-wide corner style. The style is read once, when the view is created.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.CornerType
import com.welvono.sdk.config.TravelSdk

internal class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {
    init {
        // With the box mode set to none, the layout draws no box of its own, so the drawable set
        // below is the field's only background.
        boxBackgroundMode = BOX_BACKGROUND_NONE
        setBackgroundResource(
            when (TravelSdk.config.cornerType) {
                CornerType.SHARP -> AppResources.drawable.ta_bg_search_sharp
                CornerType.DEFAULT -> AppResources.drawable.ta_bg_search_default
                CornerType.ROUND -> AppResources.drawable.ta_bg_search_round
            }
        )
    }
}
