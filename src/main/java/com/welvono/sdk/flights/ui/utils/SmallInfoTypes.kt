/*
 * Lists the small info cards for visa and night transfer notices, each with only a title, a
 * subtitle and an image resource.
 */
package com.welvono.sdk.flights.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.ChipIcons

/**
 * All three resources are required, so every entry supplies each one.
 */
internal enum class SmallInfoTypes(
		@StringRes val title: Int,
		@StringRes val subtitle: Int,
		@DrawableRes val img: Int,
) {
	VISA(
			title = AppResources.string.ta_info_visa_title,
			subtitle = AppResources.string.ta_info_visa_subtitle,
			img = ChipIcons.VisaImages.icon.resId
	),

	NIGHT_TRANSFER(
			title = AppResources.string.ta_info_night_transfer_title,
			subtitle = AppResources.string.ta_info_night_transfer_subtitle,
			img = ChipIcons.NightTransferImages.icon.resId
	),
}
