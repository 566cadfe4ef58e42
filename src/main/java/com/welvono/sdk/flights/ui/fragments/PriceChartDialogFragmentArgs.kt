/*
 * Converts the price chart dialog's one required TicketsInfo argument between a typed object and
 * the two forms navigation uses, a Bundle and a SavedStateHandle. The to* methods write the value
 * under the key "ticketsInfo", and the companion's from* methods read it back under the same key.
 * That string must stay identical in all four methods and in any Bundle built elsewhere for this
 * dialog. Every path checks Parcelable before Serializable and throws
 * UnsupportedOperationException when TicketsInfo implements neither.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

data class PriceChartDialogFragmentArgs(
    val ticketsInfo: TicketsInfo
) : NavArgs {
    /**
     * Builds a fresh Bundle on each call. Because the Parcelable check comes first, a TicketsInfo
     * that implements both interfaces is stored as a Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                TicketsInfo::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    /**
     * Mirrors toBundle for a SavedStateHandle, so fromSavedStateHandle can read the value back
     * under the same key.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.set("ticketsInfo", this.ticketsInfo as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
            result.set("ticketsInfo", this.ticketsInfo as Serializable)
        } else {
            throw UnsupportedOperationException(
                TicketsInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PriceChartDialogFragmentArgs {
            // The class loader is set before any read, so a Parcelable TicketsInfo is unmarshalled
            // with the loader of this code's classes.
            bundle.classLoader = PriceChartDialogFragmentArgs::class.java.classLoader
            val ticketsInfo : TicketsInfo?
            if (!bundle.containsKey("ticketsInfo")) {
                throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)
                || Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                // The value is cast to TicketsInfo?, so a value of another type under this key
                // fails here with ClassCastException rather than with the messages below.
                ticketsInfo = bundle.get("ticketsInfo") as TicketsInfo?
                if (ticketsInfo == null) {
                    throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(
                    TicketsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return PriceChartDialogFragmentArgs(ticketsInfo as TicketsInfo)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PriceChartDialogFragmentArgs {
            // Runs the same checks as fromBundle in the same order: a missing key first, then an
            // unsupported type, then a null value.
            val ticketsInfo : TicketsInfo?
            if (!savedStateHandle.contains("ticketsInfo")) {
                throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)
                || Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                ticketsInfo = savedStateHandle.get<TicketsInfo>("ticketsInfo")
                if (ticketsInfo == null) {
                    throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value")
                }
            } else {
                throw UnsupportedOperationException(
                    TicketsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return PriceChartDialogFragmentArgs(ticketsInfo as TicketsInfo)
        }
    }
}
