/*
 * Reads the ViewModelStore of a lazily resolved back stack entry, which is only resolved on the
 * first call.
 */
package com.welvono.sdk.hotels.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore

}
