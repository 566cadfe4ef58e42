/*
 * Carries six nullable strings as a Parcelable data class; @Parcelize generates the parceling
 * code, and @Keep protects the class from shrinking.
 */
package com.welvono.sdk.internal.domain.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CasesDTO(
    val da: String?,
    val pr: String?,
    val ro: String?,
    val su: String?,
    val tv: String?,
    val vi: String?
) : Parcelable
