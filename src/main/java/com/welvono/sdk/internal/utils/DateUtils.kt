/*
 * Gives today and tomorrow in the system default time zone.
 */
package com.welvono.sdk.internal.utils

import java.time.LocalDate

internal fun today(): LocalDate = LocalDate.now()

internal fun tomorrow(): LocalDate = LocalDate.now().plusDays(1)
