/*
 * Lists the large info cards for recheck baggage, fast transfer and airport change. Each pairs a
 * title, an image resource and a main subtitle with an ordered run of optional subtitle lines.
 * Entries differ only in how many of those lines they fill.
 */
package com.welvono.sdk.flights.ui.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.ui.utils.ChipIcons

/**
 * title, img and subtitle are required. subtitle1 and subtitle2 are nullable but have no default,
 * so every entry must pass them. subtitle3 to subtitle5 default to null, letting an entry leave
 * them out.
 */
internal enum class BigInfoTypes(
		@StringRes val title: Int,
		@DrawableRes val img: Int,
		@StringRes val subtitle: Int,
		@StringRes val subtitle1: Int?,
		@StringRes val subtitle2: Int?,
		@StringRes val subtitle3: Int? = null,
		@StringRes val subtitle4: Int? = null,
		@StringRes val subtitle5: Int? = null,
) {
	/**
	 * The only entry that fills all five optional subtitles, from subtitle1 through subtitle5.
	 */
	RECHECK_BAGGAGE(
			title = AppResources.string.ta_recheck_baggage_title,
			img = ChipIcons.RecheckBaggageImages.icon.resId,
			subtitle = AppResources.string.ta_recheck_baggage_subtitle,
			subtitle1 = AppResources.string.ta_recheck_baggage_subtitle1,
			subtitle2 = AppResources.string.ta_recheck_baggage_subtitle2,
			subtitle3 = AppResources.string.ta_recheck_baggage_subtitle3,
			subtitle4 = AppResources.string.ta_recheck_baggage_subtitle4,
			subtitle5 = AppResources.string.ta_recheck_baggage_subtitle_5,
	),
	/**
	 * Sets subtitle1 to subtitle4, so subtitle5 stays null.
	 */
	FAST_TRANSFER(
			title = AppResources.string.ta_info_fast_transfer_title,
			img = ChipIcons.FastTransferImages.icon.resId,
			subtitle = AppResources.string.ta_info_fast_transfer_subtitle,
			subtitle1 = AppResources.string.ta_info_fast_transfer_subtitle1,
			subtitle2 = AppResources.string.ta_info_fast_transfer_subtitle2,
			subtitle3 = AppResources.string.ta_info_fast_transfer_subtitle3,
			subtitle4 = AppResources.string.ta_info_fast_transfer_subtitle4,
	),
	/**
	 * Stops at subtitle3, leaving subtitle4 and subtitle5 null.
	 */
	AIRPORT_CHANGE(
			title = AppResources.string.ta_info_airport_change_title,
			img = ChipIcons.AirportChangeImages.icon.resId,
			subtitle = AppResources.string.ta_info_airport_change_subtitle,
			subtitle1 = AppResources.string.ta_info_airport_change_subtitle1,
			subtitle2 = AppResources.string.ta_info_airport_change_subtitle2,
			subtitle3 = AppResources.string.ta_info_airport_change_subtitle3,
	),

}
