/*
 * Carries the array of map markers for the hotel map dialog and converts it to and from a Bundle
 * or a SavedStateHandle under the key "markers". The to-methods store the array as it is. The
 * companion readers require the key, reject a stored null and copy the raw parcelable array
 * element by element into a typed marker array.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class HotelMapDialogArgs(
  public val markers: Array<HotelMapMarkerModel>,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelableArray("markers", this.markers)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("markers", this.markers)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HotelMapDialogArgs {
      // Sets the class loader so the marker parcelables in this bundle can be unmarshalled.
      bundle.classLoader = HotelMapDialogArgs::class.java.classLoader
      val __markers : Array<HotelMapMarkerModel>?
      if (bundle.containsKey("markers")) {
        val markersRaw = bundle.getParcelableArray("markers")
        if (markersRaw == null) {
          throw IllegalArgumentException("Argument \"markers\" is marked as non-null but was passed a null value.")
        }
        // getParcelableArray returns a plain Parcelable array, which cannot be cast to the typed
        // array as a whole, so each element is cast on its own; an element of another type throws
        // ClassCastException.
        __markers = Array<HotelMapMarkerModel>(markersRaw.size) {
          markersRaw[it] as HotelMapMarkerModel
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"markers\" is missing and does not have an android:defaultValue")
      }
      return HotelMapDialogArgs(markers = __markers)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelMapDialogArgs {
      val __markers : Array<HotelMapMarkerModel>?
      if (savedStateHandle.contains("markers")) {
        // The same per-element copy applies here; an empty stored array produces an empty markers
        // array rather than an error.
        val markersRaw = savedStateHandle.get<Array<Parcelable>>("markers")
        if (markersRaw == null) {
          throw IllegalArgumentException("Argument \"markers\" is marked as non-null but was passed a null value")
        }
        __markers = Array<HotelMapMarkerModel>(markersRaw.size) {
          markersRaw[it] as HotelMapMarkerModel
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"markers\" is missing and does not have an android:defaultValue")
      }
      return HotelMapDialogArgs(markers = __markers)
    }
  }
}
