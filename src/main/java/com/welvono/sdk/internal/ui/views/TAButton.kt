/*
 * Sets a Material button's corner radius from the shared ButtonCorner token. The token is passed
 * through getDp, and toInt then truncates the result to whole pixels.
 */
package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getDp

internal class TAButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialButton(context, attrs) {
    init {
        cornerRadius = DimenTokens.ButtonCorner.value.getDp().toInt()
    }
}
