package com.welvono.sdk.internal.ui.utils

import android.content.Context
import com.welvono.sdk.R
import com.welvono.sdk.internal.core.utils.InitialCurrencies
import com.welvono.sdk.internal.domain.info.CurrencyDTO
import java.util.Currency

/**
 * The when lists every enum value with no else, so adding a currency breaks compilation until it
 * is mapped here.
 */
internal fun InitialCurrencies.getCurrencyStringRes(): Int {
    // toCurrencyDTO also passes the constant's name to Currency.getInstance, whose symbol follows
    // the device's default locale.
    return when (this) {
        InitialCurrencies.EUR -> R.string.ta_currency_EUR
        InitialCurrencies.RUB -> R.string.ta_currency_RUB
        InitialCurrencies.USD -> R.string.ta_currency_USD
    }
}

/** The currency as the region settings list it while no currencies are cached, a popular one. */
internal fun InitialCurrencies.toCurrencyDTO(context: Context): CurrencyDTO =
    CurrencyDTO(name, context.getString(getCurrencyStringRes()), Currency.getInstance(name).symbol, null, true, null)
