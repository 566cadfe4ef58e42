/*
 * Holds the integer position passed to the hotel reviews screen and moves it in and out of a
 * Bundle or SavedStateHandle under the key "position". Both readers throw IllegalArgumentException
 * when the key is absent, so every navigation to this screen must supply it.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class HotelReviewsFragmentArgs(
  public val position: Int,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("position", this.position)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("position", this.position)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HotelReviewsFragmentArgs {
      bundle.classLoader = HotelReviewsFragmentArgs::class.java.classLoader
      val __position : Int
      // The key is checked first because getInt returns 0 for a missing key, which could not be
      // told apart from a real position of 0.
      if (bundle.containsKey("position")) {
        __position = bundle.getInt("position")
      }
      else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      return HotelReviewsFragmentArgs(position = __position)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelReviewsFragmentArgs {
      val __position : Int?
      if (savedStateHandle.contains("position")) {
        __position = savedStateHandle["position"]
        // A stored null is rejected because position is a non-null Int.
        if (__position == null) {
          throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
      }
      return HotelReviewsFragmentArgs(position = __position)
    }
  }
}
