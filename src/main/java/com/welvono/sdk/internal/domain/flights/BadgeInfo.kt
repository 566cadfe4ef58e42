package com.welvono.sdk.internal.domain.flights

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/** Name and dark/light colors of a badge. */
@Keep
@Parcelize
internal data class BadgeInfo(
    val name: String,
    val darkColor: String,
    val lightColor: String,
) : Parcelable
