/*
 * Supplies navigation directions for two actions that take no arguments; each factory wraps one
 * action id in an ActionOnlyNavDirections, whose argument Bundle is empty.
 */
package com.welvono.sdk.feature.info.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R

class CountryCurrencyDirections private constructor() {
    companion object Actions {
        fun openCurrenciesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.openCurrenciesFragment)

        fun openCountriesFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.openCountriesFragment)
    }
}
