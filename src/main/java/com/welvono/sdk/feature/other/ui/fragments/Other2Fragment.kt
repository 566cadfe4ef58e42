/*
 * Shows a web page named by a string resource in a WebView with JavaScript and DOM storage on. The
 * page client refreshes the back button's visibility from the WebView history on every navigation
 * event, and hides the loader when a page finishes. Button taps and system back share one handler:
 * it steps back in history or, with none left, asks the host activity for its first tab.
 */
package com.welvono.sdk.feature.other.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.databinding.TaFragmentOtherBinding
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.ui.utils.TabSelector
import com.welvono.sdk.internal.ui.utils.applySystemWindowInsetsPadding

internal class Other2Fragment : BaseFragment(AppResources.layout.ta_fragment_other) {

    /**
     * Built through the factory from requireView, so it can only be read while the fragment has a
     * view.
     */
    private val binding: TaFragmentOtherBinding by viewBinding(Other2FragmentBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        registerBackCallback()
    }

    private fun updateBackButton() {
        // WebView callbacks can arrive after the view is destroyed, and reading binding then would
        // throw, so the update is skipped.
        if (view != null) {
            binding.backBtn.isVisible = binding.webView.canGoBack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() = with(binding) {
        root.applySystemWindowInsetsPadding(bottom = true)
        backBtn.setOnClickListener { onBackButtonClick() }
        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                updateBackButton()
                loader.isVisible = false
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                updateBackButton()
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                updateBackButton()
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = webViewClient
        webView.loadUrl(getString(AppResources.string.ta_url_other2))
    }

    private fun onBackButtonClick() = with(binding) {
        // When the history is empty, the host activity must implement TabSelector, or this cast
        // throws.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            (requireActivity() as TabSelector).selectFirstTab()
        }
    }

    private fun registerBackCallback() {
        // The callback is enabled from the start and tied to viewLifecycleOwner, so it takes every
        // back press while the view exists and is removed with it.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackButtonClick()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
