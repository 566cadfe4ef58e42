/*
 * Converts two required string arguments, proposalId and agentName, between a typed value and a
 * Bundle or SavedStateHandle, with the property names as keys. Each reader throws
 * IllegalArgumentException if either key is absent or holds null. Anyone building the bundle by
 * hand must set both keys. The to* methods always write both, so their output reads back
 * unchanged.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Buy ticket fragment args.
 */
data class BuyTicketFragmentArgs(
    val proposalId: String,
    val agentName: String
) : NavArgs {
    /**
     * Writes both keys; fromBundle and fromSavedStateHandle depend on these exact key strings.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("proposalId", this.proposalId)
        result.putString("agentName", this.agentName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["proposalId"] = this.proposalId
        result["agentName"] = this.agentName
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyTicketFragmentArgs {
            // Set before any read so the bundle unparcels with this class's class loader.
            bundle.classLoader = BuyTicketFragmentArgs::class.java.classLoader
            // A missing key and a present null key throw different messages. getString also yields
            // null for a non-String value under the key, which is reported as a null value.
            val __proposalId : String?
            if (bundle.containsKey("proposalId")) {
                __proposalId = bundle.getString("proposalId")
                if (__proposalId == null) {
                    throw IllegalArgumentException("Argument \"proposalId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"proposalId\" is missing and does not have an android:defaultValue")
            }
            val __agentName : String?
            if (bundle.containsKey("agentName")) {
                __agentName = bundle.getString("agentName")
                if (__agentName == null) {
                    throw IllegalArgumentException("Argument \"agentName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agentName\" is missing and does not have an android:defaultValue")
            }
            // Arguments follow the constructor order, proposalId then agentName; both are Strings,
            // so swapping them would still compile but mix the values up.
            return BuyTicketFragmentArgs(__proposalId, __agentName)
        }

        /**
         * Same checks as fromBundle against a SavedStateHandle, where contains separates a missing
         * key from one that holds null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BuyTicketFragmentArgs {
            val __proposalId : String?
            if (savedStateHandle.contains("proposalId")) {
                __proposalId = savedStateHandle["proposalId"]
                if (__proposalId == null) {
                    throw IllegalArgumentException("Argument \"proposalId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"proposalId\" is missing and does not have an android:defaultValue")
            }
            val __agentName : String?
            if (savedStateHandle.contains("agentName")) {
                __agentName = savedStateHandle["agentName"]
                if (__agentName == null) {
                    throw IllegalArgumentException("Argument \"agentName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agentName\" is missing and does not have an android:defaultValue")
            }
            return BuyTicketFragmentArgs(__proposalId, __agentName)
        }
    }
}
