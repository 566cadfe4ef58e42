/*
 * Base bottom sheet that opens fully expanded, optionally at full screen height, on a transparent
 * container under a surface-coloured background with rounded top corners. Subclasses run their
 * injection in onCreate and can override fullScreen and isDraggable. The sheet view and its
 * behaviour are looked up lazily from the dialog. The keyboard is hidden both when the user starts
 * dragging the sheet and when the fragment pauses.
 */
package com.welvono.sdk.internal.ui.base

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welvono.sdk.R as taR
import com.welvono.sdk.internal.ui.utils.DimenTokens
import com.welvono.sdk.internal.ui.utils.getColorFromAttr
import com.welvono.sdk.internal.ui.utils.getRoundRectDrawable
import com.welvono.sdk.internal.ui.utils.getScreenHeight

internal abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Called right after super.onCreate, so injected members are ready before the dialog and view
     * are built.
     */
    open fun inject() = Unit

    protected open val viewModel: BaseViewModel<*, *, *>? = null

    /**
     * When true, the sheet's height is set to the screen height once the dialog shows.
     */
    open val fullScreen: Boolean = true
    /**
     * Read once in onViewCreated, so changing it afterwards does not affect the current sheet.
     */
    open var isDraggable: Boolean = true

    /**
     * Looked up only from dialog callbacks, after the dialog has been built. requireViewById
     * throws if the sheet container is missing.
     */
    private val bottomSheetInternal by lazy(LazyThreadSafetyMode.NONE) {
        requireDialog().requireViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
    }

    private val bottomSheetBehavior: BottomSheetBehavior<View> by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetBehavior.from(bottomSheetInternal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // On API 28 and lower, the keyboard is asked to show when the window gets focus. On newer
        // versions, the window pans so a focused field stays visible.
        if (android.os.Build.VERSION.SDK_INT <= 28) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        } else {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        // Deferred until the dialog shows, because the sheet container and its behaviour exist by
        // then.
        dialog.setOnShowListener {
            val contextThemeWrapper = requireContext()
            val screenHeight = getScreenHeight(contextThemeWrapper)
            if (fullScreen) bottomSheetInternal.layoutParams.height = screenHeight
            bottomSheetInternal.setBackgroundColor(Color.TRANSPARENT)

            val behavior: BottomSheetBehavior<*> = bottomSheetBehavior
            // Gives the navigation bar the same surface colour as the sheet background.
            dialog.window?.navigationBarColor = getColorFromAttr(
                requireActivity(),
                taR.attr.ta_elevationSurface2
            )
            // A peek height equal to the screen height and the EXPANDED state make the sheet open
            // fully, not at a partial peek.
            behavior.peekHeight = screenHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Hides the keyboard as soon as the user starts dragging the sheet.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        WindowInsetsControllerCompat(
                            requireActivity().window,
                            requireView()
                        ).hide(WindowInsetsCompat.Type.ime())
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // do nothing
                }
            })
        }
        return dialog
    }

    /**
     * Clears focus and hides the keyboard so it does not stay open over the next screen.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().currentFocus?.clearFocus()
        WindowInsetsControllerCompat(requireActivity().window, requireView()).hide(WindowInsetsCompat.Type.ime())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior.isDraggable = isDraggable
        (view.parent as View).apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Only the top corners are rounded; the bottom edge sits against the screen edge.
        view.background = getRoundRectDrawable(
            leftTopRadius = DimenTokens.SheetCorner.value,
            rightTopRadius = DimenTokens.SheetCorner.value,
            colorRes = getColorFromAttr(
                requireContext(),
                taR.attr.ta_elevationSurface2
            )
        )
    }
}
