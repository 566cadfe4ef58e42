/*
 * Declares the settings store shared across the SDK. It holds the chosen country, currency and
 * language, flags recording how they were chosen, cached currencies, display price values, a
 * device id and review-request counters. Display prices are exposed both as plain values and as
 * StateFlows for observers.
 */
package com.welvono.sdk.internal.core.prefs.common

import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO

import kotlinx.coroutines.flow.StateFlow

interface CommonPreferences {

    val isCountrySelectedByUser: Boolean

    fun setCountrySelectedByUser(isSelected: Boolean)

    var selectedCountry: CountryDTO?

    val selectedLanguage: String?

    fun setSelectedLanguage(language: String?)

    val isCurrencyAutoSelected: Boolean

    fun setCurrencyAutoSelected(isAutoSelected: Boolean)

    val isCurrencySelectedByUser: Boolean

    fun setCurrencySelectedByUser(isSelected: Boolean)

    var selectedCurrency: CurrencyDTO?

    var cachedCurrencies: List<CurrencyDTO>

    val flightDisplayPrice: Int

    fun setFlightDisplayPrice(flightDisplayPrice: Int)

    val hotelDisplayPrice: Int

    fun setHotelDisplayPrice(hotelDisplayPrice: Int)

    fun clearSelectedOptions()

    var deviceId: String

    fun setReviewRequestFrequency(frequency: Int)

    val reviewRequestFrequency: Int

    val reviewRequestCount: Int

    fun setReviewRequestCount(count: Int)

    /**
     * Observable counterpart of flightDisplayPrice, and hotelDisplayPriceFlow below mirrors
     * hotelDisplayPrice.
     */
    val flightDisplayPriceFlow: StateFlow<Int>

    val hotelDisplayPriceFlow: StateFlow<Int>
}
