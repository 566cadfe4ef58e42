/*
 * Creates view models by looking up the requested class in a map of providers. Only an exact class
 * key matches, and an unlisted class throws IllegalStateException.
 */
package com.welvono.sdk.internal.core.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates each ViewModel from the provider bound to its class.
 */
class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        (viewModels[modelClass] ?: error("Unknown ViewModel ${modelClass.name}")).get() as T
}
