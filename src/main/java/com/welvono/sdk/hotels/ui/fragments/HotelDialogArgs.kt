/*
 * Carries the single required FoundHotel argument for the hotel dialog and moves it to and from a
 * Bundle or a SavedStateHandle under the key "hotel". toBundle and toSavedStateHandle write that
 * key, and fromBundle and fromSavedStateHandle read the same key back, so all four must agree on
 * the key string. Writing picks Parcelable when FoundHotel implements it and Serializable
 * otherwise; reading accepts either. A missing key or a stored null makes both readers throw
 * IllegalArgumentException instead of returning an instance.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.hotels.utils.FoundHotel
import java.io.Serializable

internal data class HotelDialogArgs(
    val hotel: FoundHotel
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the class, not on the instance, so every call takes the same branch, and
        // Parcelable wins even if FoundHotel is also Serializable.
        if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java)) {
            result.putParcelable("hotel", this.hotel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
            result.putSerializable("hotel", this.hotel as Serializable)
        } else {
            // Reached only if FoundHotel implements neither interface, in which case nothing is
            // put into the bundle.
            throw UnsupportedOperationException(FoundHotel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java)) {
            result.set("hotel", this.hotel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
            result.set("hotel", this.hotel as Serializable)
        } else {
            throw UnsupportedOperationException(FoundHotel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelDialogArgs {
            // Set before any read so that Parcelable values defined in this module are
            // unmarshalled with this class's loader.
            bundle.classLoader = HotelDialogArgs::class.java.classLoader
            val __hotel : FoundHotel?
            if (bundle.containsKey("hotel")) {
                if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java) ||
                        Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
                    // A plain cast serves both storage kinds because get returns the stored object
                    // as is; a non-null value of another type fails here with ClassCastException.
                    __hotel = bundle.get("hotel") as FoundHotel?
                } else {
                    throw UnsupportedOperationException(FoundHotel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own message, separate from the
                // missing-key case below.
                if (__hotel == null) {
                    throw IllegalArgumentException("Argument \"hotel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotel\" is missing and does not have an android:defaultValue")
            }
            return HotelDialogArgs(__hotel)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelDialogArgs {
            val __hotel : FoundHotel?
            if (savedStateHandle.contains("hotel")) {
                if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java) ||
                        Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
                    // The same class-level check as in fromBundle, so both readers reject a
                    // FoundHotel that implements neither interface.
                    __hotel = savedStateHandle.get<FoundHotel?>("hotel")
                } else {
                    throw UnsupportedOperationException(FoundHotel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__hotel == null) {
                    throw IllegalArgumentException("Argument \"hotel\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"hotel\" is missing and does not have an android:defaultValue")
            }
            return HotelDialogArgs(__hotel)
        }
    }
}
