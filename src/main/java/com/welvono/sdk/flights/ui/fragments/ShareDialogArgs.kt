/*
 * Carries a required Uri under the key "bitmap" and a nullable link, and converts them to and from
 * a Bundle or a SavedStateHandle. Before the Uri is stored or read, its class is checked for
 * Parcelable, then Serializable. Because android.net.Uri implements Parcelable, the Parcelable
 * branch is taken. Both keys must be present when reading, but only the Uri must also be non-null.
 * A link of null survives a round trip because its key is still written.
 */
package com.welvono.sdk.flights.ui.fragments

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

public data class ShareDialogArgs(
    public  val bitmap: Uri,
    public val link: String?
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The type check picks the storage call. Uri is Parcelable, so the value goes in with
        // putParcelable, and the Serializable and exception branches only apply to a type that is
        // neither.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("bitmap", this.bitmap as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("bitmap", this.bitmap as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString stores the key even when link is null, so fromBundle still finds "link" and
        // reads back null instead of throwing.
        result.putString("link", this.link)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            // SavedStateHandle.set takes the value directly. The cast only mirrors the branch
            // chosen by the type check.
            result.set("bitmap", this.bitmap as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.set("bitmap", this.bitmap as Serializable)
        } else {
            throw UnsupportedOperationException(Uri::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("link", this.link)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ShareDialogArgs {
            // Sets the class loader so the Parcelable Uri stored under "bitmap" can be read back
            // from the bundle.
            bundle.setClassLoader(ShareDialogArgs::class.java.getClassLoader())
            val __bitmap : Uri?
            if (bundle.containsKey("bitmap")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // The untyped get is cast to Uri?, so a value of any other type under "bitmap"
                    // throws ClassCastException here.
                    __bitmap = bundle.get("bitmap") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, because the bitmap property is non-null.
                if (__bitmap == null) {
                    throw IllegalArgumentException("Argument \"bitmap\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bitmap\" is missing and does not have an android:defaultValue")
            }
            val __link : String?
            if (bundle.containsKey("link")) {
                // No null check follows, because link is nullable: a stored null becomes a null
                // link, and only a missing key is an error.
                __link = bundle.getString("link")
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            return ShareDialogArgs(__bitmap, __link)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShareDialogArgs {
            val __bitmap : Uri?
            if (savedStateHandle.contains("bitmap")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                        Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                    // A typed get on SavedStateHandle returns null for a stored null, which the
                    // check below turns into an IllegalArgumentException.
                    __bitmap = savedStateHandle.get<Uri>("bitmap")
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__bitmap == null) {
                    throw IllegalArgumentException("Argument \"bitmap\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bitmap\" is missing and does not have an android:defaultValue")
            }
            val __link : String?
            if (savedStateHandle.contains("link")) {
                // As with the bundle, null is accepted here and only a missing "link" key throws.
                __link = savedStateHandle.get<String>("link")
            } else {
                throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
            }
            return ShareDialogArgs(__bitmap, __link)
        }
    }
}
