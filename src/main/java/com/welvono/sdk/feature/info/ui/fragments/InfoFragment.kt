/*
 * Lists the Info rows that SdkConfig enables and turns a tap into an action. The action is
 * navigation to another Info screen, the policy page in a web view, a mail or share chooser, or
 * the Play review flow. Each row's key is its InfoRow name, which the click handler turns back
 * into the enum.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.config.EnabledInfoItems
import com.welvono.sdk.config.SdkConfig
import com.welvono.sdk.config.TravelSdk
import com.welvono.sdk.databinding.TaFragmentInfoBinding
import com.welvono.sdk.feature.info.ui.items.showInfoItems
import com.welvono.sdk.internal.di.TravelSdkComponent
import com.welvono.sdk.internal.ui.base.BaseFragment
import com.welvono.sdk.internal.utils.requestReview
import items.InfoItem

/**
 * The Info tab: the rows that the SDK's config enables.
 */
internal class InfoFragment : BaseFragment(AppResources.layout.ta_fragment_info) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TaFragmentInfoBinding.bind(view)
        binding.title.setText(AppResources.string.ta_info_title)
        // Rows keep InfoRow's declaration order, and the filter only drops rows.
        val rows = InfoRow.entries.filter { it.isShown(TravelSdk.config) }
        binding.list.showInfoItems(rows.map { InfoItem(it.name, getString(it.title)) }) { key, _ ->
            onRowClick(InfoRow.valueOf(key))
        }
    }

    private fun onRowClick(row: InfoRow) {
        // The when has a branch for every InfoRow, so a new row needs its action added here.
        when (row) {
            InfoRow.FAVORITES -> findNavController().navigate(InfoDirections.toFavoritesFragment())
            InfoRow.REGION_SETTINGS -> findNavController().navigate(InfoDirections.openRegionSettingsFragment())
            InfoRow.PRICE_DISPLAY -> findNavController().navigate(InfoDirections.openPriceDisplayFragment())
            InfoRow.ABOUT_APP -> findNavController().navigate(InfoDirections.toAboutAppFragment())
            InfoRow.CONTACT_US -> contactUs()
            InfoRow.SHARE_APP -> shareApp()
            InfoRow.RATE_APP -> rateApp()
            // The policy page opens in WebViewDialog under the row's own title.
            InfoRow.CONFIDENTIAL -> findNavController().navigate(
                InfoDirections.openWebViewDialog(
                    getString(AppResources.string.ta_info_item_confidential),
                    getString(AppResources.string.ta_policy_url),
                )
            )
        }
    }

    private fun contactUs() {
        val config = TravelSdk.config
        // ACTION_SENDTO with a bare mailto: URI narrows the chooser to mail apps. An empty
        // feedbackTheme falls back to the default subject string.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(config.email))
            .putExtra(Intent.EXTRA_SUBJECT, config.feedbackTheme.ifEmpty { getString(AppResources.string.ta_info_feedback_subject) })
        startActivity(Intent.createChooser(intent, getString(AppResources.string.ta_info_item_contact_us)))
    }

    private fun shareApp() {
        // Shares the configured link as plain text, so any app that accepts text can receive it.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, TravelSdk.config.sharingLink)
        // createChooser shows the picker every time instead of a remembered default app.
        startActivity(Intent.createChooser(intent, getString(AppResources.string.ta_share)))
    }

    /**
     * Asks Play for its review flow; once it is over, the count towards the next automatic
     * request starts again.
     */
    private fun rateApp() {
        val commonPrefs = TravelSdkComponent.get().commonPrefs
        requestReview(requireContext(), requireActivity()) { commonPrefs.setReviewRequestCount(0) }
    }

    /**
     * Each row carries its title and a test against SdkConfig. REGION_SETTINGS and CONFIDENTIAL
     * are always shown, PRICE_DISPLAY when either price setting is on, and CONTACT_US when an
     * email is set. The other rows are shown when their EnabledInfoItems entry is in the set.
     */
    private enum class InfoRow(@StringRes val title: Int, val isShown: (SdkConfig) -> Boolean) {
        FAVORITES(AppResources.string.ta_info_item_favorites, { EnabledInfoItems.FAVORITES in it.enabledInfoItems }),
        REGION_SETTINGS(AppResources.string.ta_info_item_region_settings, { true }),
        PRICE_DISPLAY(
            AppResources.string.ta_info_item_prices_display,
            { it.flightsPriceSettingsEnabled || it.hotelsPriceSettingsEnabled },
        ),
        ABOUT_APP(AppResources.string.ta_info_item_about_app, { EnabledInfoItems.ABOUT_APP in it.enabledInfoItems }),
        CONTACT_US(AppResources.string.ta_info_item_contact_us, { it.email.isNotEmpty() }),
        SHARE_APP(AppResources.string.ta_info_item_share_app, { EnabledInfoItems.SHARE_APP in it.enabledInfoItems }),
        RATE_APP(AppResources.string.ta_info_item_rate_app, { EnabledInfoItems.RATE_APP in it.enabledInfoItems }),
        CONFIDENTIAL(AppResources.string.ta_info_item_confidential, { true }),
    }
}
