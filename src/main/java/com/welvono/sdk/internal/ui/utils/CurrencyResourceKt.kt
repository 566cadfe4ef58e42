package com.welvono.sdk.internal.ui.utils

import com.welvono.sdk.R
import com.welvono.sdk.internal.core.utils.InitialCurrencies

/**
 * The when lists every enum value with no else, so adding a currency breaks compilation until it
 * is mapped here.
 */
internal fun InitialCurrencies.getCurrencyStringRes(): Int {
    return when (this) {
        InitialCurrencies.EUR -> R.string.ta_currency_EUR
        InitialCurrencies.RUB -> R.string.ta_currency_RUB
        InitialCurrencies.USD -> R.string.ta_currency_USD
    }
}
