/*
 * Carries the one required argument of the hotel search results screen, a HotelSearchRequirements,
 * under the key hotelsSearchRequirements. toBundle and toSavedStateHandle write it into a Bundle
 * or a SavedStateHandle. fromBundle and fromSavedStateHandle read it back and throw
 * IllegalArgumentException on a missing key or a null value. Every path first checks that
 * HotelSearchRequirements is Parcelable or Serializable and throws UnsupportedOperationException
 * if it is neither.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import java.io.Serializable

data class HotelsSearchResultFragmentArgs(
    val hotelsSearchRequirements: HotelSearchRequirements
) : NavArgs {
    /**
     * The value is written with putParcelable when its declared class is Parcelable, and with
     * putSerializable otherwise. Parcelable wins when the class is both.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
            result.putParcelable("hotelsSearchRequirements", this.hotelsSearchRequirements as
                    Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
            result.putSerializable("hotelsSearchRequirements", this.hotelsSearchRequirements as
                    Serializable)
        } else {
            throw UnsupportedOperationException(HotelSearchRequirements::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * The branching matches toBundle, but SavedStateHandle.set has a single generic signature.
     * Both branches store the same object and differ only in the cast.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
            result.set("hotelsSearchRequirements", this.hotelsSearchRequirements as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
            result.set("hotelsSearchRequirements", this.hotelsSearchRequirements as Serializable)
        } else {
            throw UnsupportedOperationException(HotelSearchRequirements::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelsSearchResultFragmentArgs {
            // The class loader is set before any read so that a stored Parcelable or Serializable
            // can be rebuilt with this module's classes. Without it, unparcelling may not find
            // HotelSearchRequirements.
            bundle.classLoader = HotelsSearchResultFragmentArgs::class.java.classLoader
            val __hotelsSearchRequirements : HotelSearchRequirements?
            if (bundle.containsKey("hotelsSearchRequirements")) {
                if (Parcelable::class.java.isAssignableFrom(
                        HotelSearchRequirements::class.java
                    ) || Serializable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
                    // Bundle.get returns the stored object however it was written, so one cast
                    // covers both branches of toBundle. A value of some other type throws
                    // ClassCastException here.
                    __hotelsSearchRequirements = bundle.get("hotelsSearchRequirements") as
                            HotelSearchRequirements?
                } else {
                    throw UnsupportedOperationException(HotelSearchRequirements::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The key can be present with a null value, and that case is rejected separately
                // from a missing key.
                if (__hotelsSearchRequirements == null) {
                    throw IllegalArgumentException(
                        "Argument \"hotelsSearchRequirements\" is marked as non-null but was passed a null value.")
                }
            } else {
                // This is thrown when the key is absent, since the argument has no default to fall
                // back to.
                throw IllegalArgumentException(
                    "Required argument \"hotelsSearchRequirements\" is missing and does not have an android:defaultValue")
            }
            return HotelsSearchResultFragmentArgs(__hotelsSearchRequirements)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                HotelsSearchResultFragmentArgs {
            val __hotelsSearchRequirements : HotelSearchRequirements?
            if (savedStateHandle.contains("hotelsSearchRequirements")) {
                if (Parcelable::class.java.isAssignableFrom(
                        HotelSearchRequirements::class.java
                    ) || Serializable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
                    __hotelsSearchRequirements =
                        savedStateHandle.get<HotelSearchRequirements?>("hotelsSearchRequirements")
                } else {
                    throw UnsupportedOperationException(HotelSearchRequirements::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Once this check passes, Kotlin treats the value as non-null, which lets the
                // constructor below accept it.
                if (__hotelsSearchRequirements == null) {
                    throw IllegalArgumentException(
                        "Argument \"hotelsSearchRequirements\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"hotelsSearchRequirements\" is missing and does not have an android:defaultValue")
            }
            return HotelsSearchResultFragmentArgs(__hotelsSearchRequirements)
        }
    }
}
