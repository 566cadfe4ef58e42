/*
 * Base centred dialog that fades in and out, has no title bar, and uses a rounded,
 * surface-coloured background. Its width is fixed and its height wraps the content. Focus and the
 * keyboard are dropped when the dialog pauses.
 */
package com.welvono.sdk.internal.ui.base

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.transition.Fade

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import com.welvono.sdk.R as taR
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getDp

internal abstract class BaseDialogFragment : DialogFragment {

    constructor(layoutId: Int) : super(layoutId)
    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fade is used for both showing and removing the fragment's view.
        enterTransition = Fade()
        exitTransition = Fade()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before any content is added to the window. Here the dialog has
        // been built, but the fragment's view has not yet been set as its content.
        d.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return d
    }

    /**
     * Clears focus and hides the keyboard so it does not linger after the dialog leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().currentFocus?.clearFocus()
        WindowInsetsControllerCompat(requireActivity().window, requireView()).hide(WindowInsetsCompat.Type.ime())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The window background is a MaterialShapeDrawable with all corners rounded by
        // DialogCorner, filled with the elevated surface colour.
        requireDialog().window?.apply {
            setBackgroundDrawable(
                    (ShapeAppearanceModel.builder()
                            .setAllCorners(CornerFamily.ROUNDED, DimenTokens.DialogCorner.value.getDp())
                            .build()
                            .let { MaterialShapeDrawable(it) }
                            .apply {
                                setFillColor(
                                    ColorStateList.valueOf(
                                        getColorFromAttr(
                                            requireContext(),
                                            taR.attr.ta_elevationSurface2
                                        )
                                    )
                                )
                            })
            )
            // Width is 312.getDp() truncated to an integer. Height follows the content.
            setLayout(312.getDp().toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
