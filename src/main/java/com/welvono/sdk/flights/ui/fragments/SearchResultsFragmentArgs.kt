/*
 * Converts the search results screen's arguments, a required TicketsInfo and an optional fromInfo
 * flag, to and from a Bundle and a SavedStateHandle. The writers put both values under the keys
 * "ticketsInfo" and "fromInfo". The readers in the companion require the first and fall back to
 * false for the second, which matches the constructor default. TicketsInfo is stored as a
 * Parcelable if it implements that interface and otherwise as a Serializable; any other type makes
 * every method throw UnsupportedOperationException.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

/**
 * Equality and copy come from the data class, so two instances with the same TicketsInfo and flag
 * are equal.
 */
data class SearchResultsFragmentArgs(
    val ticketsInfo: TicketsInfo,

    val fromInfo: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(TicketsInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // fromInfo is written even when false, so a round trip through fromBundle returns the
        // stored value instead of depending on the missing-key default.
        result.putBoolean("fromInfo", this.fromInfo)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.set("ticketsInfo", this.ticketsInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.set("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(TicketsInfo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a boxed Boolean, which fromSavedStateHandle reads back with get<Boolean>.
        result.set("fromInfo", this.fromInfo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultsFragmentArgs {
            // Set before reading, so a Parcelable TicketsInfo is resolved with the loader of this
            // code's classes.
            bundle.classLoader = SearchResultsFragmentArgs::class.java.classLoader
            val ticketsInfo : TicketsInfo?
            if (!bundle.containsKey("ticketsInfo")) {
                throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                ticketsInfo = bundle.get("ticketsInfo") as TicketsInfo?
                if (ticketsInfo == null) {
                    throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(TicketsInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A missing key yields false: a Bundle holding only ticketsInfo gives
            // SearchResultsFragmentArgs(info, false). getBoolean also returns false when the key
            // holds a value that is not a boolean.
            val fromInfo : Boolean =
                bundle.containsKey("fromInfo") && bundle.getBoolean("fromInfo")
            return SearchResultsFragmentArgs(ticketsInfo as TicketsInfo, fromInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchResultsFragmentArgs {
            val ticketsInfo : TicketsInfo?
            if (!savedStateHandle.contains("ticketsInfo")) {
                throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                ticketsInfo = savedStateHandle.get<TicketsInfo>("ticketsInfo")
                if (ticketsInfo == null) {
                    throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw UnsupportedOperationException(TicketsInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike the Bundle path, a fromInfo key that is present but mapped to null throws
            // instead of becoming false. Only an absent key gives the default.
            val fromInfo : Boolean = if (savedStateHandle.contains("fromInfo")) {
                savedStateHandle.get<Boolean>("fromInfo") ?: throw IllegalArgumentException("Argument \"fromInfo\" of type boolean does not support null values")
            } else {
                false
            }
            return SearchResultsFragmentArgs(ticketsInfo as TicketsInfo, fromInfo)
        }
    }
}
