/*
 * Holds one SearchResultsSorting value and moves it through a Bundle or a SavedStateHandle under
 * the key "selectedSort". Each method checks at runtime whether the class is Parcelable or
 * Serializable and picks the storage call from that result. If it is neither, every method throws
 * UnsupportedOperationException. The from-methods also reject a missing key or a stored null with
 * IllegalArgumentException.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.flights.utils.SearchResultsSorting
import java.io.Serializable

data class FilterSortFragmentArgs(
  val selectedSort: SearchResultsSorting
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The sort is stored as Parcelable or Serializable, whichever the type implements
    if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      result.putParcelable("selectedSort", this.selectedSort as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      result.putSerializable("selectedSort", this.selectedSort as Serializable)
    } else {
      throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
  /**
   * This follows the same branch order as toBundle, so the handle holds the value in the same form
   * the bundle would.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      result.set("selectedSort", this.selectedSort as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
      result.set("selectedSort", this.selectedSort as Serializable)
    } else {
      throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
  companion object FilterSortFragmentArgsFactory {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FilterSortFragmentArgs {
      // The class loader is set before the first lookup so that a Parcelable or Serializable value
      // can be resolved when the Bundle unparcels.
      bundle.setClassLoader(FilterSortFragmentArgs::class.java.classLoader)
      val __selectedSort : SearchResultsSorting?
      if (bundle.containsKey("selectedSort")) {
        // The type check runs only after containsKey succeeds, so a missing key reports
        // IllegalArgumentException even when the type is unsupported.
        if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
          // bundle.get returns Any?. The nullable cast lets null through to the argument check
          // below, but it throws ClassCastException if the key holds a value of another type.
          __selectedSort = bundle.get("selectedSort") as SearchResultsSorting?
          if (__selectedSort == null) {
            throw IllegalArgumentException("Argument \"selectedSort\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSort\" is missing and does not have an android:defaultValue")
      }
      return FilterSortFragmentArgs(__selectedSort)
    }
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FilterSortFragmentArgs {
      val __selectedSort : SearchResultsSorting?
      if (savedStateHandle.contains("selectedSort")) {
        if (Parcelable::class.java.isAssignableFrom(SearchResultsSorting::class.java) ||
            Serializable::class.java.isAssignableFrom(SearchResultsSorting::class.java)) {
          // get takes its type from the declared variable, so no explicit cast is written here.
          __selectedSort = savedStateHandle.get("selectedSort")
          if (__selectedSort == null) {
            throw IllegalArgumentException("Argument \"selectedSort\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(SearchResultsSorting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selectedSort\" is missing and does not have an android:defaultValue")
      }
      return FilterSortFragmentArgs(__selectedSort)
    }
  }
}
