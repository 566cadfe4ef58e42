/*
 * Pairs a badge kind with its metadata, parcelable for passing between Android components.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class BadgesDTO(val type: BadgeType, val meta: BadgesMetaDTO) : Parcelable
