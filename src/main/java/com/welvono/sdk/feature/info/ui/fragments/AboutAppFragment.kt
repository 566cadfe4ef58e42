/*
 * Fills the about screen once its view exists: the version text, and a button that navigates to
 * WebViewDialog with a title and a page taken from string resources.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentAboutAppBinding
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.getAppVersionName

/**
 * The app's name and version; its button opens the partner's page in the web view dialog.
 */
internal class AboutAppFragment : BaseFragment(AppResources.layout.ta_fragment_about_app) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaFragmentAboutAppBinding.bind(view)
        // An empty appVersion in SdkConfig falls back to the installed package's version name. The
        // host app sets appVersion to "1.0", so that value is shown there.
        binding.version.text = TravelSdk.config.appVersion.ifEmpty { requireContext().getAppVersionName() }
        binding.button.setOnClickListener {
            findNavController().navigate(
                InfoDirections.openWebViewDialog(
                    getString(AppResources.string.ta_about_app_button_text),
                    getString(AppResources.string.ta_partner_url),
                )
            )
        }
    }
}
