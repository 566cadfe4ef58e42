/*
 * Wraps the HotelSortType chosen for the sort dialog and stores it under the key "type" in a
 * Bundle or SavedStateHandle. Each method checks at runtime whether HotelSortType implements
 * Parcelable or Serializable and picks the matching storage form. If it implements neither, the
 * method throws UnsupportedOperationException. The readers require both the key and a non-null
 * value, so this argument has no default.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.hotels.ui.items.HotelSortType
import java.io.Serializable

internal data class HotelSortDialogArgs(
  public val type: HotelSortType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both is stored as a Parcelable. An
    // enum takes the Serializable branch because every enum extends java.lang.Enum, which is
    // Serializable.
    if (Parcelable::class.java.isAssignableFrom(HotelSortType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HotelSortType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(HotelSortType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The branch order matches toBundle, so both stores hold the same representation of the value.
    if (Parcelable::class.java.isAssignableFrom(HotelSortType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(HotelSortType::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(HotelSortType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HotelSortDialogArgs {
      bundle.classLoader = HotelSortDialogArgs::class.java.classLoader
      val __type : HotelSortType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(HotelSortType::class.java) ||
            Serializable::class.java.isAssignableFrom(HotelSortType::class.java)) {
          // The untyped get returns the stored object in either storage form, so one cast covers
          // both branches. A value of another type throws ClassCastException instead of becoming
          // null.
          __type = bundle.get("type") as HotelSortType?
        } else {
          throw UnsupportedOperationException(HotelSortType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null reaches this point only when the key is present with a null value; this is
        // reported separately from a missing key.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return HotelSortDialogArgs(type = __type)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelSortDialogArgs {
      val __type : HotelSortType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(HotelSortType::class.java) ||
            Serializable::class.java.isAssignableFrom(HotelSortType::class.java)) {
          // Both storage forms come back as the stored object itself, so no conversion is needed
          // before the null check.
          __type = savedStateHandle.get<HotelSortType?>("type")
        } else {
          throw UnsupportedOperationException(HotelSortType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return HotelSortDialogArgs(type = __type)
    }
  }
}
