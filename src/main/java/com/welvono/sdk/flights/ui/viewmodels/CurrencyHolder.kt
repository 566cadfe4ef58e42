/*
 * Holds one process-wide currency value, null until something assigns it.
 */
package com.welvono.sdk.flights.ui.viewmodels

import com.welvono.sdk.internal.domain.info.CurrencyDTO

var currency: CurrencyDTO? = null
