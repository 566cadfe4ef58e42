/*
 * Provides one navigation action with no arguments, built as an ActionOnlyNavDirections around the
 * toCurrenciesFragment action id.
 */
package com.welvono.sdk.feature.info.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R

class CurrenciesDirections private constructor() {
    companion object Actions {
        fun openCurrenciesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.toCurrenciesFragment)
    }
}
