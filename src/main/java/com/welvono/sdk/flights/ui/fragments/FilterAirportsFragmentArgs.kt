/*
 * Moves four string arrays of airports between this class and either a Bundle or a
 * SavedStateHandle, each array under a key equal to its property name. The to-methods write all
 * four keys, and the factory's from-methods read them back in the same fixed order, checking each
 * one before moving on. Any missing key or stored null stops the read with
 * IllegalArgumentException. An empty array is accepted. Because keys are plain string literals
 * repeated in each method, renaming one in a writer without changing the matching reader makes
 * every later read fail.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterAirportsFragmentArgs(
  val toAirportsDeparture: Array<String>,
  val toAirportsArrival: Array<String>,
  val backAirportsDeparture: Array<String>,
  val backAirportsArrival: Array<String>
) : NavArgs {
  /**
   * Both writers store the same four keys. Leaving one out here makes fromBundle throw the
   * missing-argument error for that key.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("toAirportsDeparture", this.toAirportsDeparture)
    result.putStringArray("toAirportsArrival", this.toAirportsArrival)
    result.putStringArray("backAirportsDeparture", this.backAirportsDeparture)
    result.putStringArray("backAirportsArrival", this.backAirportsArrival)
    return result
  }
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("toAirportsDeparture", this.toAirportsDeparture)
    result.set("toAirportsArrival", this.toAirportsArrival)
    result.set("backAirportsDeparture", this.backAirportsDeparture)
    result.set("backAirportsArrival", this.backAirportsArrival)
    return result
  }
  companion object FilterAirportsFragmentArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterAirportsFragmentArgs {
      // The class loader is set before any containsKey or getStringArray call, since the first
      // access to a Bundle may unparcel its contents.
      bundle.setClassLoader(FilterAirportsFragmentArgs::class.java.classLoader)
      val __toAirportsDeparture : Array<String>?
      if (bundle.containsKey("toAirportsDeparture")) {
        __toAirportsDeparture = bundle.getStringArray("toAirportsDeparture")
        if (__toAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"toAirportsDeparture\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __toAirportsArrival : Array<String>?
      if (bundle.containsKey("toAirportsArrival")) {
        __toAirportsArrival = bundle.getStringArray("toAirportsArrival")
        if (__toAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"toAirportsArrival\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsDeparture : Array<String>?
      if (bundle.containsKey("backAirportsDeparture")) {
        __backAirportsDeparture = bundle.getStringArray("backAirportsDeparture")
        if (__backAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"backAirportsDeparture\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsArrival : Array<String>?
      if (bundle.containsKey("backAirportsArrival")) {
        __backAirportsArrival = bundle.getStringArray("backAirportsArrival")
        if (__backAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"backAirportsArrival\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      // The arguments must follow the constructor order. All four are Array<String>, so swapping
      // two would still compile but would put the lists in the wrong properties.
      return FilterAirportsFragmentArgs(__toAirportsDeparture, __toAirportsArrival, __backAirportsDeparture, __backAirportsArrival)
    }
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterAirportsFragmentArgs {
      // No class loader step is needed here. Its messages lack the trailing period used in
      // fromBundle, so the text shows which source was read.
      val __toAirportsDeparture : Array<String>?
      if (savedStateHandle.contains("toAirportsDeparture")) {
        __toAirportsDeparture = savedStateHandle.get("toAirportsDeparture")
        if (__toAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"toAirportsDeparture\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __toAirportsArrival : Array<String>?
      if (savedStateHandle.contains("toAirportsArrival")) {
        __toAirportsArrival = savedStateHandle.get("toAirportsArrival")
        if (__toAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"toAirportsArrival\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"toAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsDeparture : Array<String>?
      if (savedStateHandle.contains("backAirportsDeparture")) {
        __backAirportsDeparture = savedStateHandle.get("backAirportsDeparture")
        if (__backAirportsDeparture == null) {
          throw IllegalArgumentException("Argument \"backAirportsDeparture\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsDeparture\" is missing and does not have an android:defaultValue")
      }
      val __backAirportsArrival : Array<String>?
      if (savedStateHandle.contains("backAirportsArrival")) {
        __backAirportsArrival = savedStateHandle.get("backAirportsArrival")
        if (__backAirportsArrival == null) {
          throw IllegalArgumentException("Argument \"backAirportsArrival\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"backAirportsArrival\" is missing and does not have an android:defaultValue")
      }
      return FilterAirportsFragmentArgs(__toAirportsDeparture, __toAirportsArrival, __backAirportsDeparture, __backAirportsArrival)
    }
  }
}
