/*
 * Looks up the back stack entry for destinationId through the fragment's NavController, anew on
 * every call.
 */
package com.welvono.sdk.hotels.ui.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavControllerProvider(
    private val fragment: Fragment,
    private val destinationId: Int,
) : () -> NavBackStackEntry {

    /**
     * getBackStackEntry throws IllegalArgumentException when that destination is not on the back
     * stack.
     */
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(destinationId)

}
