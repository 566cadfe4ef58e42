/*
 * Moves a required array of selected agent strings between a typed value and a Bundle or
 * SavedStateHandle under the key "selectedAgents". Both readers throw IllegalArgumentException
 * when the key is missing or holds null. An empty array passes and reads back as empty.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Filter agents screen fragment args.
 */
data class FilterAgentsFragmentArgs(
    val selectedAgents: Array<String>
) : NavArgs {
    /**
     * An empty array is written and read back as an empty array, which differs from leaving the
     * key out: a missing key makes both readers throw.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("selectedAgents", this.selectedAgents)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["selectedAgents"] = this.selectedAgents
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterAgentsFragmentArgs {
            // Set before reading so the bundle unparcels with this class's class loader.
            bundle.classLoader = FilterAgentsFragmentArgs::class.java.classLoader
            val __selectedAgents : Array<String>?
            if (bundle.containsKey("selectedAgents")) {
                // getStringArray returns null when the key holds a value of another type, so a
                // wrong type surfaces as the null-value error rather than a cast failure.
                __selectedAgents = bundle.getStringArray("selectedAgents")
                if (__selectedAgents == null) {
                    throw IllegalArgumentException("Argument \"selectedAgents\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAgents\" is missing and does not have an android:defaultValue")
            }
            return FilterAgentsFragmentArgs(__selectedAgents)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterAgentsFragmentArgs {
            val __selectedAgents : Array<String>?
            if (savedStateHandle.contains("selectedAgents")) {
                // The stored value is taken as Array<String> when the key exists; a null entry
                // throws, the same as in fromBundle.
                __selectedAgents = savedStateHandle["selectedAgents"]
                if (__selectedAgents == null) {
                    throw IllegalArgumentException("Argument \"selectedAgents\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedAgents\" is missing and does not have an android:defaultValue")
            }
            return FilterAgentsFragmentArgs(__selectedAgents)
        }
    }
}
