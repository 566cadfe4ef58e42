/*
 * Creates the fragment's view binding by binding the layout to the fragment's current view, which
 * must already exist.
 */
package com.welvono.sdk.feature.other.ui.fragments

import androidx.fragment.app.Fragment
import com.welvono.sdk.databinding.TaFragmentOtherBinding

internal class Other2FragmentBindingFactory : (Fragment) -> TaFragmentOtherBinding {
    override fun invoke(fragment: Fragment): TaFragmentOtherBinding =
        TaFragmentOtherBinding.bind(fragment.requireView())
}
