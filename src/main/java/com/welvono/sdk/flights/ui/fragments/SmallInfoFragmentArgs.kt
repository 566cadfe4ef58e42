/*
 * Converts three required navigation arguments (title, subtitle and a drawable resource id)
 * between a typed data class and either a Bundle or a SavedStateHandle. The to-methods write each
 * field under a key spelled like its property, and the from-methods read those same keys back, so
 * the key strings must match on both sides. Reading throws IllegalArgumentException as soon as any
 * key is absent or a string value is null, so a caller never gets a partly filled instance.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SmallInfoFragmentArgs(
  public val title: String,
  public val subtitle: String,
  @DrawableRes
  public val icon: Int
) : NavArgs {
  /**
   * Writes one entry per field; for title "A", subtitle "B", icon 5 the bundle holds three keys,
   * and fromBundle on it returns an instance equal to this one under data class equality.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("subtitle", this.subtitle)
    result.putInt("icon", this.icon)
    return result
  }

  /**
   * Uses the same three keys as toBundle so fromSavedStateHandle can read the result back
   * unchanged.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("subtitle", this.subtitle)
    result.set("icon", this.icon)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmallInfoFragmentArgs {
      // Sets the class loader before any read so the bundle unparcels its contents with this
      // class's loader.
      bundle.setClassLoader(SmallInfoFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
        // A key that is present but mapped to null is rejected, just like a missing key, because
        // title is non-null.
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __subtitle : String?
      if (bundle.containsKey("subtitle")) {
        __subtitle = bundle.getString("subtitle")
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      val __icon : Int
      if (bundle.containsKey("icon")) {
        // The primitive getter returns an Int with no null case, so only the key's presence is
        // checked here.
        __icon = bundle.getInt("icon")
      } else {
        throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
      }
      // Positional arguments must keep the order title, subtitle, icon.
      return SmallInfoFragmentArgs(__title, __subtitle, __icon)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmallInfoFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
        if (__title == null) {
          throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __subtitle : String?
      if (savedStateHandle.contains("subtitle")) {
        __subtitle = savedStateHandle["subtitle"]
        if (__subtitle == null) {
          throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
      }
      // The handle holds boxed values, so icon is read as Int? and null must be rejected
      // explicitly, unlike in the Bundle path.
      val __icon : Int?
      if (savedStateHandle.contains("icon")) {
        __icon = savedStateHandle["icon"]
        if (__icon == null) {
          throw IllegalArgumentException("Argument \"icon\" of type reference does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue")
      }
      return SmallInfoFragmentArgs(__title, __subtitle, __icon)
    }
  }
}
