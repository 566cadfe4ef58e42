/*
 * Base screen fragment that adds the library theme attributes on attach, runs injection in
 * onCreate and hides the keyboard on pause. It also sets light or dark system bar icons on start
 * and asks a capable host activity to show or hide its bottom bar.
 */
package com.welvono.sdk.internal.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.welvono.sdk.R as taR
import com.welvono.sdk.internal.ui.utils.BottomBarVisibilityHandler
import com.welvono.sdk.internal.ui.utils.hideSoftKeyboard
import com.welvono.sdk.internal.ui.utils.isNightMode
import com.welvono.sdk.internal.ui.utils.setNavigationBarLight
import com.welvono.sdk.internal.ui.utils.setStatusBarLight

internal abstract class BaseFragment : Fragment {

    open fun inject() = Unit

    protected open val viewModel: BaseViewModel<*, *, *>? = null

    constructor(layoutId: Int) : super(layoutId)
    constructor() : super()

    /**
     * Passed to the host activity's bottom bar toggle each time the view is created.
     */
    open val withBottomBar = true
    open val withLightStatusBar = true
    open val withLightNavBar = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With force set to false, TaTheme supplies only the attributes the current theme does not
        // already define.
        context.theme.applyStyle(taR.style.TaTheme, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard(requireActivity(), requireView())
    }

    override fun onStart() {
        super.onStart()
        // Light bars are used only when requested and the app is not in night mode. Overriding
        // withLightStatusBar or withLightNavBar to false keeps the icons light on a dark
        // background.
        requireActivity().setStatusBarLight(
            withLightStatusBar && !isNightMode
        )
        requireActivity().setNavigationBarLight(
            withLightNavBar && !isNightMode
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? BottomBarVisibilityHandler)?.toggleBottomBar(withBottomBar)
    }
}
