/*
 * Holds the two required arguments, ticketId and isCheapest, and converts them to and from a
 * Bundle or a SavedStateHandle under the same two keys. The from* factories check each key in turn
 * and throw IllegalArgumentException on the first one that is missing or null, so a partial set of
 * arguments never yields an instance. A round trip through toBundle and fromBundle, or through
 * toSavedStateHandle and fromSavedStateHandle, gives back equal data.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SellersFragmentArgs(
    public val ticketId: String,
    public val isCheapest: Boolean
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("ticketId", this.ticketId)
        result.putBoolean("isCheapest", this.isCheapest)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("ticketId", this.ticketId)
        result.set("isCheapest", this.isCheapest)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SellersFragmentArgs {
            // Sets the bundle's class loader before any value is read, using the loader of this
            // class.
            bundle.setClassLoader(SellersFragmentArgs::class.java.getClassLoader())
            val __ticketId : String?
            if (bundle.containsKey("ticketId")) {
                __ticketId = bundle.getString("ticketId")
                // A key that is present but holds null is rejected, just as a missing key is. For
                // example, a bundle with ticketId = null fails here before isCheapest is checked.
                if (__ticketId == null) {
                    throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
            }
            val __isCheapest : Boolean
            if (bundle.containsKey("isCheapest")) {
                // getBoolean returns a primitive and cannot give null, so only the key's presence
                // needs checking.
                __isCheapest = bundle.getBoolean("isCheapest")
            } else {
                throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
            }
            return SellersFragmentArgs(__ticketId, __isCheapest)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SellersFragmentArgs {
            val __ticketId : String?
            if (savedStateHandle.contains("ticketId")) {
                __ticketId = savedStateHandle.get<String>("ticketId")
                if (__ticketId == null) {
                    throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
            }
            val __isCheapest : Boolean?
            if (savedStateHandle.contains("isCheapest")) {
                // Unlike Bundle.getBoolean, SavedStateHandle.get can return null, so a stored null
                // is rejected explicitly below.
                __isCheapest = savedStateHandle.get<Boolean>("isCheapest")
                if (__isCheapest == null) {
                    throw IllegalArgumentException("Argument \"isCheapest\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
            }
            return SellersFragmentArgs(__ticketId, __isCheapest)
        }
    }
}
