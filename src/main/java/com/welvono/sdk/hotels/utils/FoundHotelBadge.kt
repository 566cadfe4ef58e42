/*
 * Badge data (label, color text, order) made Parcelable so it can travel in Android bundles.
 */
package com.welvono.sdk.hotels.utils

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class FoundHotelBadge(val label: String, val color: String, val order: Int)
    : Parcelable
