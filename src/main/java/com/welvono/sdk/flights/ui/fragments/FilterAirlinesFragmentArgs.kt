/*
 * Carries the airline and alliance selections for a screen, writing them into a Bundle or a
 * SavedStateHandle and rebuilding the object from either. Each array sits under a key equal to its
 * property name, so every key literal must match in the writer and the reader for a round trip to
 * work. Reading is strict: a missing key or a stored null throws IllegalArgumentException, while
 * an empty array passes.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterAirlinesFragmentArgs(
  val selectedAirlines: Array<String>,
  val selectedAlliances: Array<String>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("selectedAirlines", this.selectedAirlines)
    result.putStringArray("selectedAlliances", this.selectedAlliances)
    return result
  }
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selectedAirlines", this.selectedAirlines)
    result.set("selectedAlliances", this.selectedAlliances)
    return result
  }
  companion object FilterAirlinesFragmentArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterAirlinesFragmentArgs {
      // The class loader is set before the first lookup, since the first access to a Bundle can
      // unparcel its contents.
      bundle.setClassLoader(FilterAirlinesFragmentArgs::class.java.classLoader)
      val __selectedAirlines : Array<String>?
      if (bundle.containsKey("selectedAirlines")) {
        __selectedAirlines = bundle.getStringArray("selectedAirlines")
        if (__selectedAirlines == null) {
          throw IllegalArgumentException("Argument \"selectedAirlines\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedAirlines\" is missing and does not have an android:defaultValue")
      }
      val __selectedAlliances : Array<String>?
      if (bundle.containsKey("selectedAlliances")) {
        __selectedAlliances = bundle.getStringArray("selectedAlliances")
        if (__selectedAlliances == null) {
          throw IllegalArgumentException("Argument \"selectedAlliances\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedAlliances\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when both arrays were found and are non-null. The first failing
      // key ends the read, so selectedAlliances is never checked if selectedAirlines is missing.
      return FilterAirlinesFragmentArgs(__selectedAirlines, __selectedAlliances)
    }
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterAirlinesFragmentArgs {
      val __selectedAirlines : Array<String>?
      if (savedStateHandle.contains("selectedAirlines")) {
        // SavedStateHandle.contains is true even for a key stored with null, so the null check
        // below is what rejects a null array.
        __selectedAirlines = savedStateHandle.get("selectedAirlines")
        if (__selectedAirlines == null) {
          throw IllegalArgumentException("Argument \"selectedAirlines\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedAirlines\" is missing and does not have an android:defaultValue")
      }
      val __selectedAlliances : Array<String>?
      if (savedStateHandle.contains("selectedAlliances")) {
        __selectedAlliances = savedStateHandle.get("selectedAlliances")
        if (__selectedAlliances == null) {
          throw IllegalArgumentException("Argument \"selectedAlliances\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedAlliances\" is missing and does not have an android:defaultValue")
      }
      return FilterAirlinesFragmentArgs(__selectedAirlines, __selectedAlliances)
    }
  }
}
