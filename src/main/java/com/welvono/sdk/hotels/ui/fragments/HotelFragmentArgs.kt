/*
 * Packs four navigation arguments for a hotel screen (a search id, optional check-in and check-out
 * dates and a found hotel) into a Bundle or a SavedStateHandle, and reads them back. toBundle
 * pairs with fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle. Each pair uses
 * the same four string keys, so renaming a key on one side alone breaks the round trip. Every key
 * must be present when reading, even for the nullable dates, whose stored value may be null. Each
 * type is checked for Parcelable first, then Serializable, and any other type makes the call throw
 * UnsupportedOperationException.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.welvono.sdk.hotels.utils.FoundHotel
import java.io.Serializable
import java.time.LocalDate

/**
 * Holds the arguments: a null date means no date was given, while searchId and hotel may never be
 * null.
 */
internal data class HotelFragmentArgs(
  public val searchId: String,
  public val checkIn: LocalDate?,
  public val checkOut: LocalDate?,
  public val hotel: FoundHotel
) : NavArgs {
  /**
   * Builds a new Bundle on each call and writes all four keys, null date values included, so that
   * fromBundle later finds every key present.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("searchId", this.searchId)
    // java.time.LocalDate implements Serializable but not Parcelable, so the dates take the
    // putSerializable branch; the nullable cast lets a null date still be stored under its key.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("checkIn", this.checkIn as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("checkIn", this.checkIn as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("checkOut", this.checkOut as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("checkOut", this.checkOut as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // FoundHotel is stored as a Parcelable when it implements that interface, otherwise as a
    // Serializable; the cast is non-null because hotel can never be null.
    if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java)) {
      result.putParcelable("hotel", this.hotel as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
      result.putSerializable("hotel", this.hotel as Serializable)
    } else {
      throw UnsupportedOperationException(FoundHotel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle with the same keys and the same Parcelable-then-Serializable choice, writing
   * into a new SavedStateHandle instead of a Bundle.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("searchId", this.searchId)
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("checkIn", this.checkIn as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("checkIn", this.checkIn as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("checkOut", this.checkOut as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("checkOut", this.checkOut as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java)) {
      result.set("hotel", this.hotel as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
      result.set("hotel", this.hotel as Serializable)
    } else {
      throw UnsupportedOperationException(FoundHotel::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    /**
     * Rebuilds the arguments from a Bundle and throws IllegalArgumentException on the first key
     * that is missing or wrongly null, checking in field order.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HotelFragmentArgs {
      // Setting the class loader lets the bundle rebuild app classes such as FoundHotel when they
      // were written as Parcelable.
      bundle.classLoader = HotelFragmentArgs::class.java.classLoader
      val __searchId : String
      // A missing key and a key with a null value are separate failures. A bundle mapping
      // "searchId" to null throws the non-null message, while a bundle without the key throws the
      // missing-argument message.
      if (bundle.containsKey("searchId")) {
        __searchId = bundle.getString("searchId") ?: throw
            IllegalArgumentException("Argument \"searchId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"searchId\" is missing and does not have an android:defaultValue")
      }
      // The date may be null, but its key is still required, so a bundle lacking "checkIn" throws
      // even though the field accepts null.
      val __checkIn : LocalDate?
      if (bundle.containsKey("checkIn")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          // The cast to LocalDate? throws ClassCastException if the key holds a value of some
          // other type.
          __checkIn = bundle.get("checkIn") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkIn\" is missing and does not have an android:defaultValue")
      }
      val __checkOut : LocalDate?
      if (bundle.containsKey("checkOut")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __checkOut = bundle.get("checkOut") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkOut\" is missing and does not have an android:defaultValue")
      }
      // Read into a nullable local first, so that a stored null is caught below and reported as
      // IllegalArgumentException rather than reaching the non-null constructor parameter.
      val __hotel : FoundHotel?
      if (bundle.containsKey("hotel")) {
        if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java) ||
            Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
          __hotel = bundle.get("hotel") as FoundHotel?
        } else {
          throw UnsupportedOperationException(FoundHotel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__hotel == null) {
          throw IllegalArgumentException("Argument \"hotel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hotel\" is missing and does not have an android:defaultValue")
      }
      // By this point all four values have passed their presence and nullness checks, so the
      // non-null hotel and searchId parameters are satisfied.
      return HotelFragmentArgs(__searchId, __checkIn, __checkOut, __hotel)
    }

    /**
     * Applies the same presence and nullness rules as fromBundle to a SavedStateHandle, using its
     * contains check and get operator in place of the Bundle lookups.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelFragmentArgs {
      val __searchId : String?
      if (savedStateHandle.contains("searchId")) {
        __searchId = savedStateHandle["searchId"]
        // Unlike the Bundle path, the value is read first and then null-checked, giving the same
        // non-null failure for a key stored with a null value.
        if (__searchId == null) {
          throw IllegalArgumentException("Argument \"searchId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"searchId\" is missing and does not have an android:defaultValue")
      }
      val __checkIn : LocalDate?
      if (savedStateHandle.contains("checkIn")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          // A null check-in date is accepted here, matching toSavedStateHandle, which may have
          // stored null under this key.
          __checkIn = savedStateHandle["checkIn"]
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkIn\" is missing and does not have an android:defaultValue")
      }
      val __checkOut : LocalDate?
      if (savedStateHandle.contains("checkOut")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __checkOut = savedStateHandle["checkOut"]
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"checkOut\" is missing and does not have an android:defaultValue")
      }
      val __hotel : FoundHotel?
      if (savedStateHandle.contains("hotel")) {
        if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java) ||
            Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
          __hotel = savedStateHandle["hotel"]
        } else {
          throw UnsupportedOperationException(FoundHotel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Rejects a stored null hotel, matching the rule in fromBundle, so both readers treat a
        // null hotel the same way.
        if (__hotel == null) {
          throw IllegalArgumentException("Argument \"hotel\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hotel\" is missing and does not have an android:defaultValue")
      }
      return HotelFragmentArgs(__searchId, __checkIn, __checkOut, __hotel)
    }
  }
}
