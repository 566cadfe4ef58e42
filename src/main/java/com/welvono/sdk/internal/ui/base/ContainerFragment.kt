/*
 * Hosts a NavHostFragment in a container layout and applies TaTheme before inflation. Once the
 * view exists, it sets the graph given by navGraph. Back presses step up inside that graph. At the
 * start destination, the container removes itself from its parent fragment manager.
 */
package com.welvono.sdk.internal.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.welvono.sdk.R

/**
 *  Базовый класс контейнера для навигации внутри SDK.
 */
internal abstract class ContainerFragment(): BaseFragment(R.layout.ta_fragment_container) {

    protected abstract val navGraph: Int

    private var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    val currentDestinationId = navController?.currentDestination?.id
                    val startDestinationId = navController?.graph?.startDestinationId

                    // Before the view is created both ids are null and compare equal, so the
                    // container removes itself.
                    if (currentDestinationId == startDestinationId) {
                        parentFragmentManager.beginTransaction().remove(this@ContainerFragment).commit()
                    } else {
                        navController?.navigateUp()
                    }
                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The force flag is false, so attributes already set in the theme keep their values.
        requireContext().theme.applyStyle(R.style.TaTheme, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = (childFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
            ?.apply {
                this.setGraph(navGraph)
            }
    }
}
