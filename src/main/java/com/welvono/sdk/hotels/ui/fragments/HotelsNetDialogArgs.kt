/*
 * Carries the selected hotel chain strings for the hotel chains dialog, stored as a string array
 * under the key "selectedHotelChains" in a Bundle or SavedStateHandle. Both readers treat the
 * array as required: a missing key or a stored null throws IllegalArgumentException, while an
 * empty array passes through unchanged. Because this is a data class over an array, equals and
 * hashCode compare the array by reference, not by its contents.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class HotelsNetDialogArgs(
  public val selectedHotelChains: Array<String>,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("selectedHotelChains", this.selectedHotelChains)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedHotelChains", this.selectedHotelChains)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HotelsNetDialogArgs {
      // Set for consistency with the other readers; a string array needs no custom class loader.
      bundle.classLoader = HotelsNetDialogArgs::class.java.classLoader
      val __selectedHotelChains : Array<String>?
      if (bundle.containsKey("selectedHotelChains")) {
        // getStringArray returns null both for a stored null and for a value of another type, so
        // either case reaches the null check below.
        __selectedHotelChains = bundle.getStringArray("selectedHotelChains")
        if (__selectedHotelChains == null) {
          throw IllegalArgumentException("Argument \"selectedHotelChains\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"selectedHotelChains\" is missing and does not have an android:defaultValue")
      }
      return HotelsNetDialogArgs(selectedHotelChains = __selectedHotelChains)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelsNetDialogArgs {
      val __selectedHotelChains : Array<String>?
      if (savedStateHandle.contains("selectedHotelChains")) {
        // The value is read back as stored, with none of the per-element conversion the marker
        // arguments need.
        __selectedHotelChains = savedStateHandle["selectedHotelChains"]
        if (__selectedHotelChains == null) {
          throw IllegalArgumentException("Argument \"selectedHotelChains\" is marked as non-null but was passed a null value")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"selectedHotelChains\" is missing and does not have an android:defaultValue")
      }
      return HotelsNetDialogArgs(selectedHotelChains = __selectedHotelChains)
    }
  }
}
