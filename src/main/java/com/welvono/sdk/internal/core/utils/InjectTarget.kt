package com.welvono.sdk.internal.core.utils

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Receives the locale flow through TravelSdkComponent.inject.
 */
class InjectTarget {
    /**
     * Reading flow before TravelSdkComponent.inject has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flow: MutableStateFlow<String>
}
