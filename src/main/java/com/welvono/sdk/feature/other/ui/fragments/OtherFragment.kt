/*
 * Loads the web page named by a string resource into a WebView with JavaScript and DOM storage
 * enabled, behind a loader that hides once a page finishes. Each navigation callback re-reads the
 * WebView history to show the back button only when there is somewhere to go back to. Taps on that
 * button and system back presses share one handler, which goes back in history or, when none
 * remains, switches the host activity to its first tab.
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

internal class OtherFragment : BaseFragment(AppResources.layout.ta_fragment_other) {

    /**
     * The factory binds via requireView, so this property works only between view creation and
     * destruction.
     */
    private val binding: TaFragmentOtherBinding by viewBinding(OtherFragmentBindingFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back callback is registered before the WebView is set up, but both steps run within
        // onViewCreated, where the binding is already available.
        registerBackCallback()
        setupWebView()
    }

    private fun updateBackButton() {
        // Guards against client callbacks that fire after the view is gone, when binding would
        // throw.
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
        webView.loadUrl(getString(AppResources.string.ta_url_other1))
    }

    private fun onBackButtonClick() = with(binding) {
        // With no history left, the host activity is expected to be a TabSelector; otherwise the
        // cast fails.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            (requireActivity() as TabSelector).selectFirstTab()
        }
    }

    private fun registerBackCallback() {
        // Passing true enables the callback at once, and binding it to viewLifecycleOwner removes
        // it when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackButtonClick()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
