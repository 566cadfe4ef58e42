/*
 * Binds the layout to the fragment's existing view; requireView throws if there is no view yet.
 */
package com.welvono.sdk.feature.other.ui.fragments

import androidx.fragment.app.Fragment
import com.welvono.sdk.databinding.TaFragmentOtherBinding

internal class OtherFragmentBindingFactory : (Fragment) -> TaFragmentOtherBinding {
    override fun invoke(fragment: Fragment): TaFragmentOtherBinding =
        TaFragmentOtherBinding.bind(fragment.requireView())
}
