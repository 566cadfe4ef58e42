/*
 * Opens the seller's booking page for one offer inside a WebView. The address combines the search
 * held by the shared results view model (its resultsUrl and searchId) with the proposalId
 * navigation argument.
 */
package com.welvono.sdk.flights.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.welvono.sdk.R
import com.welvono.sdk.flights.ui.fragments.SearchResultsFragment.Companion.searchResultViewModel
import com.welvono.sdk.internal.ui.base.BaseFragment

/** The seller's booking page for the offer, in a web view. */
internal class BuyTicketFragment : BaseFragment(R.layout.ta_fragment_buy_ticket) {

    private val args by navArgs<BuyTicketFragmentArgs>()
    /**
     * The results screen's view model, reached through SearchResultsFragment's delegate, so this
     * screen sees the same search.
     */
    private val resultsViewModel by searchResultViewModel()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a search, nothing is loaded and the page stays blank.
        val search = resultsViewModel.search ?: return
        with(view.requireViewById<WebView>(R.id.webView)) {
            settings.javaScriptEnabled = true
            // Setting a WebViewClient keeps link navigation inside this view instead of handing it
            // to a browser.
            webViewClient = WebViewClient()
            loadUrl("https://${search.resultsUrl}/searches/${search.searchId}/clicks/${args.proposalId}")
        }
    }
}
