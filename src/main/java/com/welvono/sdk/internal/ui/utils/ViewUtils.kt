package com.welvono.sdk.internal.ui.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.welvono.sdk.R
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * The request is tied to the window that holds the view, through the view's token.
 */
internal fun hideSoftKeyboard(activity: Activity, view: View) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Only the night bits of uiMode are compared, so the mode-type bits, such as car or television, do
 * not matter.
 */
internal val Fragment.isNightMode: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Pads the view's bottom by the system bars' inset when asked, on top of its own padding.
 */
internal fun View.applySystemWindowInsetsPadding(bottom: Boolean = false) {
    // The padding is read once, before the listener is set, so each inset adds to the view's own
    // padding instead of piling onto the last result.
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            bottom = initialBottom + if (bottom) bars.bottom else 0,
        )
        // The insets are returned unconsumed, so children still receive them.
        insets
    }
    // Asks for a dispatch now, so the padding is set without waiting for the next inset change.
    ViewCompat.requestApplyInsets(this)
}

/** This many dp in pixels. */
internal fun Number.getDp(): Float = toFloat() * Resources.getSystem().displayMetrics.density

/** The colour that the context's theme gives [attr]. */
internal fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    // Follows references to the final value. If the theme lacks the attribute, the TypedValue
    // keeps its initial state and 0 is returned.
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}

/**
 * On the JVM this extension would share the signature of the two-argument function above, so it
 * gets its own name.
 */
@JvmName("getColorFromAttrOfContext")
internal fun Context.getColorFromAttr(@AttrRes attr: Int): Int = getColorFromAttr(this, attr)

/**
 * Scaled density includes the user's font scale, so at density 2 and font scale 1.3, 14.getSp()
 * gives 36.4 px.
 */
internal fun Number.getSp(): Float = toFloat() * Resources.getSystem().displayMetrics.scaledDensity

/** The screen's width in pixels. */
internal fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/** The text with its first letter in upper case. */
internal fun String.capitalize(): String = replaceFirstChar { it.titlecase() }

/** The screen's height in pixels. */
internal fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

/** A rectangle of [colorRes] (a colour value) with its corners rounded by the radii in dp. */
internal fun getRoundRectDrawable(
    leftTopRadius: Number,
    rightTopRadius: Number,
    rightBottomRadius: Number = 0,
    leftBottomRadius: Number = 0,
    colorRes: Int,
): Drawable = GradientDrawable().apply {
    // GradientDrawable takes eight values, an x and y radius per corner, clockwise from top-left.
    // For example, (16, 16, 0, 0) at density 2 gives [32, 32, 32, 32, 0, 0, 0, 0].
    cornerRadii = listOf(leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius)
        .flatMap { listOf(it.getDp(), it.getDp()) }.toFloatArray()
    setColor(colorRes)
}

/** Navigates only when the current destination has the action (a double tap does not navigate twice). */
internal fun Fragment.safeNavigate(directions: NavDirections) {
    val navController = findNavController()
    // With no current destination, nothing is navigated either.
    if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
}

/** The number of dp in pixels, as a property. */
internal val Number.dp: Float
    /**
     * The getter would compile to getDp(Number) and clash with the extension function, so it gets
     * another JVM name.
     */
    @JvmName("dpOf") get() = getDp()

/** The primary colour when [value] differs from [defaultValue], the secondary one otherwise. */
internal fun TextView.setChangedColor(context: Context, defaultValue: Float, value: Float) =
    setTextColor(context.getColorFromAttr(if (value != defaultValue) R.attr.ta_primary else R.attr.ta_onSurfaceSecondary))

/** The primary colour when [values] differ from [defaultValues], the secondary one otherwise. */
internal fun TextView.setChangedColor(context: Context, defaultValues: List<Float>, values: List<Float>) =
    setTextColor(context.getColorFromAttr(if (values != defaultValues) R.attr.ta_primary else R.attr.ta_onSurfaceSecondary))
