/*
 * Moves three required ticket arguments (an id string, a cheapest flag and a price string) between
 * a typed data class and either a Bundle or a SavedStateHandle. Each to-method writes fields under
 * keys that match the property names, and each from-method reads those keys back in the same
 * order, so renaming a key on only one side breaks the round trip. Any missing key, and any null
 * value for a non-null field, ends the read with IllegalArgumentException before an instance is
 * built.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TicketCardFragmentArgs(
  public val ticketId: String,
  public val isCheapest: Boolean,
  public val priceForAll: String
) : NavArgs {
  /**
   * For ticketId "T1", isCheapest true and priceForAll "100" this yields three entries, and
   * passing the result to fromBundle gives back an equal instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("ticketId", this.ticketId)
    result.putBoolean("isCheapest", this.isCheapest)
    result.putString("priceForAll", this.priceForAll)
    return result
  }

  /**
   * Writes the same keys as toBundle so fromSavedStateHandle can restore the values.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ticketId", this.ticketId)
    result.set("isCheapest", this.isCheapest)
    result.set("priceForAll", this.priceForAll)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TicketCardFragmentArgs {
      // The class loader is set before the first read so the bundle unparcels with this class's
      // loader.
      bundle.setClassLoader(TicketCardFragmentArgs::class.java.classLoader)
      val __ticketId : String?
      if (bundle.containsKey("ticketId")) {
        __ticketId = bundle.getString("ticketId")
        if (__ticketId == null) {
          throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
      }
      val __isCheapest : Boolean
      // Only presence is checked, because getBoolean returns a primitive and has no null value to
      // reject.
      if (bundle.containsKey("isCheapest")) {
        __isCheapest = bundle.getBoolean("isCheapest")
      } else {
        throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
      }
      val __priceForAll : String?
      if (bundle.containsKey("priceForAll")) {
        __priceForAll = bundle.getString("priceForAll")
        if (__priceForAll == null) {
          throw IllegalArgumentException("Argument \"priceForAll\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"priceForAll\" is missing and does not have an android:defaultValue")
      }
      return TicketCardFragmentArgs(__ticketId, __isCheapest, __priceForAll)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketCardFragmentArgs {
      val __ticketId : String?
      if (savedStateHandle.contains("ticketId")) {
        __ticketId = savedStateHandle["ticketId"]
        if (__ticketId == null) {
          throw IllegalArgumentException("Argument \"ticketId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketId\" is missing and does not have an android:defaultValue")
      }
      // Boolean? is needed because the handle returns boxed values, and a stored null must be
      // refused for this primitive flag.
      val __isCheapest : Boolean?
      if (savedStateHandle.contains("isCheapest")) {
        __isCheapest = savedStateHandle["isCheapest"]
        if (__isCheapest == null) {
          throw IllegalArgumentException("Argument \"isCheapest\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isCheapest\" is missing and does not have an android:defaultValue")
      }
      val __priceForAll : String?
      if (savedStateHandle.contains("priceForAll")) {
        __priceForAll = savedStateHandle["priceForAll"]
        if (__priceForAll == null) {
          throw IllegalArgumentException("Argument \"priceForAll\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"priceForAll\" is missing and does not have an android:defaultValue")
      }
      // Positional arguments follow the constructor order: ticketId, isCheapest, priceForAll.
      return TicketCardFragmentArgs(__ticketId, __isCheapest, __priceForAll)
    }
  }
}
