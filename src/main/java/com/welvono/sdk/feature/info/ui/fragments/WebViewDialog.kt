/*
 * Reads its two string arguments when the view is created and loads the page into the dialog's web
 * view.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaDialogWebViewBinding
import com.welvono.sdk.internal.ui.base.BaseDialogFragment

/**
 * Shows the page at the "url" argument under the "title" argument (InfoDirections.openWebViewDialog).
 */
internal class WebViewDialog : BaseDialogFragment(AppResources.layout.ta_dialog_web_view) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaDialogWebViewBinding.bind(view)
        binding.title.text = requireArguments().getString("title")
        // With a WebViewClient set, pages and links load inside this view instead of in an outside
        // browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(requireArguments().getString("url").orEmpty())
    }
}
