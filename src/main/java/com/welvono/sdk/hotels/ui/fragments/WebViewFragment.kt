/*
 * Loads the page named by the fragment's "url" argument into the layout's WebView, with JavaScript
 * turned on.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welvono.sdk.R
import com.welvono.sdk.hotels.di.HotelsComponent
import com.welvono.sdk.internal.ui.base.BaseFragment

/** The agency's booking page of a room's offer (the arguments of HotelFragmentDirections.openWebViewFragment). */
internal class WebViewFragment : BaseFragment(R.layout.ta_fragment_buy_ticket) {

    override fun inject() = HotelsComponent.get().inject(this)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.requireViewById<WebView>(R.id.webView)) {
            settings.javaScriptEnabled = true
            // Setting any WebViewClient keeps redirects and link taps inside this WebView. Without
            // one, the system would offer them to a browser app.
            webViewClient = WebViewClient()
            // A missing "url" argument becomes an empty string, so loadUrl never receives null.
            loadUrl(requireArguments().getString("url").orEmpty())
        }
    }
}
