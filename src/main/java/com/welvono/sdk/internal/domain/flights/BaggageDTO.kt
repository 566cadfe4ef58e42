/*
 * Describes a baggage allowance as a count with optional dimension and weight figures.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Every field except count may be null.
 */
@Keep
@Parcelize
data class BaggageDTO(
    val count: Int,
    val weight: Int?,
    val height: Int?,
    val length: Int?,
    val sumDimension: Int?,
    val totalWeight: Int?,
    val width: Int?,
) : Parcelable
