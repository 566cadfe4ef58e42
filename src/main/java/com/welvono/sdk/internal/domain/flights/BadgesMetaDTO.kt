/*
 * Carries badge display data: a nullable type string, a string-keyed name map and colors.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
internal data class BadgesMetaDTO(
    val type: String?,
    val name: Map<String, String>,
    val colors: ColorsDTO
) : Parcelable
