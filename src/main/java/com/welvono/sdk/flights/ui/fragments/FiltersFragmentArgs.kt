/*
 * Holds the three arguments the filters screen needs and converts them to and from a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle write the same three keys. fromBundle and
 * fromSavedStateHandle read those keys back and throw IllegalArgumentException when any key is
 * absent, so every argument is required. TicketsInfo is stored as Parcelable when it implements
 * that interface and as Serializable otherwise; any other type makes each conversion throw
 * UnsupportedOperationException.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

/**
 * Being a data class gives value equality over all three properties, with no array fields needing
 * content comparison.
 */
public data class FiltersFragmentArgs(
  public val ticketsInfo: TicketsInfo,
  public val initialPricePerPerson: Int,
  public val priceDisplayChanged: Boolean
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The branch depends only on which interfaces TicketsInfo declares, so the same one is taken
    // on every call.
    if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
    } else {
      throw UnsupportedOperationException(TicketsInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Int and Boolean are written directly, with no interface check.
    result.putInt("initialPricePerPerson", this.initialPricePerPerson)
    result.putBoolean("priceDisplayChanged", this.priceDisplayChanged)
    return result
  }

  /**
   * Mirrors toBundle key for key, so a handle built here can be read back by fromSavedStateHandle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      result.set("ticketsInfo", this.ticketsInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
      result.set("ticketsInfo", this.ticketsInfo as Serializable)
    } else {
      throw UnsupportedOperationException(TicketsInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("initialPricePerPerson", this.initialPricePerPerson)
    result.set("priceDisplayChanged", this.priceDisplayChanged)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FiltersFragmentArgs {
      // Sets the class loader before any read so that a parcelled TicketsInfo can be unmarshalled
      // with this library's classes.
      bundle.setClassLoader(FiltersFragmentArgs::class.java.classLoader)
      val __ticketsInfo : TicketsInfo?
      if (bundle.containsKey("ticketsInfo")) {
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
          // The untyped get covers both the Parcelable and the Serializable storage form. A stored
          // value of any other type makes the cast throw ClassCastException.
          __ticketsInfo = bundle.get("ticketsInfo") as TicketsInfo?
        } else {
          throw UnsupportedOperationException(TicketsInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from a missing key, with its
        // own message.
        if (__ticketsInfo == null) {
          throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
      }
      val __initialPricePerPerson : Int
      if (bundle.containsKey("initialPricePerPerson")) {
        // Checked with containsKey first because getInt returns 0 for a missing key, which would
        // hide the absence.
        __initialPricePerPerson = bundle.getInt("initialPricePerPerson")
      } else {
        throw IllegalArgumentException("Required argument \"initialPricePerPerson\" is missing and does not have an android:defaultValue")
      }
      val __priceDisplayChanged : Boolean
      if (bundle.containsKey("priceDisplayChanged")) {
        __priceDisplayChanged = bundle.getBoolean("priceDisplayChanged")
      } else {
        throw IllegalArgumentException("Required argument \"priceDisplayChanged\" is missing and does not have an android:defaultValue")
      }
      return FiltersFragmentArgs(__ticketsInfo, __initialPricePerPerson, __priceDisplayChanged)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FiltersFragmentArgs {
      val __ticketsInfo : TicketsInfo?
      if (savedStateHandle.contains("ticketsInfo")) {
        if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
          // The generic read takes its type from the TicketsInfo? declaration.
          __ticketsInfo = savedStateHandle["ticketsInfo"]
        } else {
          throw UnsupportedOperationException(TicketsInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__ticketsInfo == null) {
          throw IllegalArgumentException("Argument \"ticketsInfo\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ticketsInfo\" is missing and does not have an android:defaultValue")
      }
      // Declared nullable, unlike the Bundle path, because a handle can hold an explicit null for
      // this key. That null is then rejected below.
      val __initialPricePerPerson : Int?
      if (savedStateHandle.contains("initialPricePerPerson")) {
        __initialPricePerPerson = savedStateHandle["initialPricePerPerson"]
        if (__initialPricePerPerson == null) {
          throw IllegalArgumentException("Argument \"initialPricePerPerson\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"initialPricePerPerson\" is missing and does not have an android:defaultValue")
      }
      val __priceDisplayChanged : Boolean?
      if (savedStateHandle.contains("priceDisplayChanged")) {
        __priceDisplayChanged = savedStateHandle["priceDisplayChanged"]
        if (__priceDisplayChanged == null) {
          throw IllegalArgumentException("Argument \"priceDisplayChanged\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"priceDisplayChanged\" is missing and does not have an android:defaultValue")
      }
      return FiltersFragmentArgs(__ticketsInfo, __initialPricePerPerson, __priceDisplayChanged)
    }
  }
}
