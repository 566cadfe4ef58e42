/*
 * Persists common settings in one SharedPreferences file. Flags and numbers are stored as
 * primitives, while country, currency and the currency list are stored as Gson JSON strings. Every
 * write uses apply(), so the in-memory map updates at once and the disk write happens later. The
 * two display-price setters also push each new value into a StateFlow seeded from storage at
 * construction, which is how observers learn of changes. The device id is created on first read
 * and then persisted.
 */
package com.welvono.sdk.internal.core.prefs.common

import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.info.CountryDTO
import com.welvono.sdk.internal.domain.info.CurrencyDTO

import java.security.MessageDigest
import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import logging.Logger

/**
 * These are key names inside the common file only.
 */
private const val SELECTED_CURRENCY_KEY = "selected_currency"
private const val IS_CURRENCY_SELECTED_BY_USER_KEY = "is_currency_selected_by_user_key"

private const val SELECTED_COUNTRY_KEY = "selected_country"
private const val IS_COUNTRY_SELECTED_BY_USER_KEY = "is_country_selected_by_user_key"

private const val SELECTED_LANGUAGE_KEY = "selected_language"

private const val SELECTED_FLIGHT_DISPLAY_PRICE_KEY = "selected_flight_display_price"

private const val SELECTED_HOTEL_DISPLAY_PRICE_KEY = "selected_hotel_display_price"

private const val CACHED_CURRENCIES_KEY = "cached_currencies"
private const val CURRENCY_AUTO_SELECTED_KEY = "currency_auto_selected"
private const val DEVICE_ID_KEY = "device_id_key"
private const val REVIEW_REQUEST_FREQUENCY_KEY = "review_request_frequency_key"

private const val REVIEW_REQUEST_COUNT_KEY = "review_request_count_key"

internal class CommonPreferencesImpl(
    private val preferences: SharedPreferences,
    private val gson: Gson,
) : CommonPreferences {

    override val isCountrySelectedByUser: Boolean
        get() = preferences.getBoolean(IS_COUNTRY_SELECTED_BY_USER_KEY, false)

    override fun setCountrySelectedByUser(isSelected: Boolean) {
        preferences.edit()
            .putBoolean(IS_COUNTRY_SELECTED_BY_USER_KEY, isSelected)
            .apply()
    }

    /**
     * A missing key gives a null string, which Gson turns into null. Malformed JSON is caught,
     * logged and also read as null.
     */
    override var selectedCountry: CountryDTO?
        get() = try {
            gson.fromJson(
                preferences.getString(SELECTED_COUNTRY_KEY, null),
                (CountryDTO::class.java),
            )
        } catch (e: Exception) {
            Logger.error("Error getting selected currency $e")
            null
        }
        set(value) {
            // A null value reaches putString, which removes the key, so the next read returns
            // null.
            preferences.edit()
                .putString(SELECTED_COUNTRY_KEY, value?.let { gson.toJson(it) })
                .apply()
        }

    override val selectedLanguage: String?
        get() = preferences.getString(SELECTED_LANGUAGE_KEY, null)

    override fun setSelectedLanguage(language: String?) {
        preferences.edit()
            .putString(SELECTED_LANGUAGE_KEY, language)
            .apply()
    }

    override val isCurrencyAutoSelected: Boolean
        get() = preferences.getBoolean(CURRENCY_AUTO_SELECTED_KEY, false)

    override fun setCurrencyAutoSelected(isAutoSelected: Boolean) {
        preferences.edit()
            .putBoolean(CURRENCY_AUTO_SELECTED_KEY, isAutoSelected)
            .apply()
    }

    override val isCurrencySelectedByUser: Boolean
        get() = preferences.getBoolean(IS_CURRENCY_SELECTED_BY_USER_KEY, false)

    override fun setCurrencySelectedByUser(isSelected: Boolean) {
        preferences.edit()
            .putBoolean(IS_CURRENCY_SELECTED_BY_USER_KEY, isSelected)
            .apply()
    }

    override var selectedCurrency: CurrencyDTO?
        get() = try {
            gson.fromJson(
                preferences.getString(SELECTED_CURRENCY_KEY, null),
                (CurrencyDTO::class.java),
            )
        } catch (e: Exception) {
            Logger.error("Error getting selected currency $e")
            null
        }
        set(value) {
            preferences.edit()
                .putString(SELECTED_CURRENCY_KEY, value?.let { gson.toJson(it) })
                .apply()
        }

    /**
     * TypeToken keeps the List element type that erasure would lose. An absent key yields an empty
     * list through orEmpty, but a stored literal null fails the !! and malformed JSON throws,
     * because this getter has no catch.
     */
    override var cachedCurrencies: List<CurrencyDTO>
        get() = preferences.getString(CACHED_CURRENCIES_KEY, null)?.let {
            gson.fromJson<List<CurrencyDTO>>(
                it,
                (object : TypeToken<List<CurrencyDTO>>() {}.type),
            )!!
        }.orEmpty()
        set(value) {
            preferences.edit()
                .putString(CACHED_CURRENCIES_KEY, gson.toJson(value))
                .apply()
        }

    override val flightDisplayPrice: Int
        get() = preferences.getInt(SELECTED_FLIGHT_DISPLAY_PRICE_KEY, 0)

    /**
     * The state flow is set after the write so collectors and the getter agree, since apply() has
     * already changed the in-memory value the getter reads.
     */
    override fun setFlightDisplayPrice(flightDisplayPrice: Int) {
        preferences.edit().putInt(SELECTED_FLIGHT_DISPLAY_PRICE_KEY, flightDisplayPrice).apply()
        flightDisplayPriceState.value = flightDisplayPrice
    }

    override val hotelDisplayPrice: Int
        get() = preferences.getInt(SELECTED_HOTEL_DISPLAY_PRICE_KEY, 0)

    override fun setHotelDisplayPrice(hotelDisplayPrice: Int) {
        preferences.edit().putInt(SELECTED_HOTEL_DISPLAY_PRICE_KEY, hotelDisplayPrice).apply()
        hotelDisplayPriceState.value = hotelDisplayPrice
    }

    /**
     * User-choice flags, display prices, device id and review counters survive this call.
     * Afterwards isCurrencyAutoSelected reads false and cachedCurrencies reads empty.
     */
    override fun clearSelectedOptions() {
        preferences.edit()
            .remove(SELECTED_CURRENCY_KEY)
            .remove(SELECTED_COUNTRY_KEY)
            .remove(SELECTED_LANGUAGE_KEY)
            .remove(CACHED_CURRENCIES_KEY)
            .remove(CURRENCY_AUTO_SELECTED_KEY)
            .apply()
    }

    /**
     * A null or blank stored id triggers generation and storage, so later reads return the same id
     * until the setter replaces it. Setting a blank value makes the next read generate a fresh
     * one.
     */
    override var deviceId: String
        get() {
            val storedId = preferences.getString(DEVICE_ID_KEY, null)
            return if (storedId.isNullOrBlank()) {
                generateDeviceId().also {
                    preferences.edit().putString(DEVICE_ID_KEY, it).apply()
                }
            } else {
                storedId
            }
        }
        set(value) {
            preferences.edit()
                .putString(DEVICE_ID_KEY, value)
                .apply()
        }

    override fun setReviewRequestFrequency(frequency: Int) {
        preferences.edit()
            .putInt(REVIEW_REQUEST_FREQUENCY_KEY, frequency)
            .apply()
    }

    /**
     * Defaults to 1 when never set, while the count below defaults to 0.
     */
    override val reviewRequestFrequency: Int
        get() = preferences.getInt(REVIEW_REQUEST_FREQUENCY_KEY, 1)

    override val reviewRequestCount: Int
        get() = preferences.getInt(REVIEW_REQUEST_COUNT_KEY, 0)

    override fun setReviewRequestCount(count: Int) {
        preferences.edit()
            .putInt(REVIEW_REQUEST_COUNT_KEY, count)
            .apply()
    }

    /**
     * SHA-256 of a random UUID string gives 32 bytes, which is 64 hex characters, so every id is
     * "android:" followed by 64 hex digits.
     */
    private fun generateDeviceId(): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(
            UUID.randomUUID().toString().toByteArray(),
        )
        return "android:${bytesToHex(bytes)}"
    }

    /**
     * %02x formats a Byte as unsigned two-digit hex, so 10 becomes 0a and -1 becomes ff.
     */
    private fun bytesToHex(bytes: ByteArray): String =
        bytes.joinToString(separator = "") { byte -> "%02x".format(byte) }

    /**
     * Initialised after the preferences field, so it starts from the stored value. Only the setter
     * above changes it, so writes that bypass this instance are not seen.
     */
    private val flightDisplayPriceState = MutableStateFlow(flightDisplayPrice)

    /**
     * Read-only view, so consumers cannot change the value without going through the persisting
     * setter.
     */
    override val flightDisplayPriceFlow: StateFlow<Int> =
        flightDisplayPriceState.asStateFlow()

    private val hotelDisplayPriceState = MutableStateFlow(hotelDisplayPrice)

    override val hotelDisplayPriceFlow: StateFlow<Int> =
        hotelDisplayPriceState.asStateFlow()
}
