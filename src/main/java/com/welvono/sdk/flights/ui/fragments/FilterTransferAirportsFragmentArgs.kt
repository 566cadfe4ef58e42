/*
 * Carries one string array of transfer airports into and out of a Bundle or a SavedStateHandle
 * under the key "transfersAirports". Reading throws IllegalArgumentException when the key is
 * absent or holds null, while an empty array passes.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FilterTransferAirportsFragmentArgs(
  val transfersAirports: Array<String>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("transfersAirports", this.transfersAirports)
    return result
  }
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transfersAirports", this.transfersAirports)
    return result
  }
  companion object FilterTransferAirportsFragmentArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterTransferAirportsFragmentArgs {
      // The class loader is set before the first lookup, since the first access to a Bundle may
      // unparcel its contents.
      bundle.setClassLoader(FilterTransferAirportsFragmentArgs::class.java.classLoader)
      val __transfersAirports : Array<String>?
      if (bundle.containsKey("transfersAirports")) {
        __transfersAirports = bundle.getStringArray("transfersAirports")
        if (__transfersAirports == null) {
          throw IllegalArgumentException("Argument \"transfersAirports\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transfersAirports\" is missing and does not have an android:defaultValue")
      }
      return FilterTransferAirportsFragmentArgs(__transfersAirports)
    }
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterTransferAirportsFragmentArgs {
      val __transfersAirports : Array<String>?
      if (savedStateHandle.contains("transfersAirports")) {
        __transfersAirports = savedStateHandle.get("transfersAirports")
        if (__transfersAirports == null) {
          throw IllegalArgumentException("Argument \"transfersAirports\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transfersAirports\" is missing and does not have an android:defaultValue")
      }
      // This is reached only when the key exists and holds a non-null array. The array is passed
      // on as read, without any check of its entries.
      return FilterTransferAirportsFragmentArgs(__transfersAirports)
    }
  }
}
