package com.welvono.sdk.internal.core.utils

/**
 * The currencies offered before any list of currencies has been cached.
 */
internal enum class InitialCurrencies {
    /**
     * The names must stay valid ISO 4217 codes, since toCurrencyDTO passes them to
     * Currency.getInstance.
     */
    EUR, RUB, USD
}
