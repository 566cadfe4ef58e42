/*
 * Carries a destination's arguments between a typed value and either a Bundle or a
 * SavedStateHandle, using the property names as keys. toBundle and toSavedStateHandle write all
 * nine fields. The companion's fromBundle and fromSavedStateHandle read those same keys back, so
 * either pair returns the values it was given. On reading, title, img, subtitle and
 * withLastParagraph must be present and non-null, or IllegalArgumentException is thrown. subtitle1
 * through subtitle5 become an empty string when their key is absent.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Big info fragment args.
 */
data class BigInfoFragmentArgs(
    val title: String,
    val img: Int,
    val subtitle: String,
    val withLastParagraph: Boolean,
    val subtitle1: String = "",
    val subtitle2: String = "",
    val subtitle3: String = "",
    val subtitle4: String = "",
    val subtitle5: String = ""
) : NavArgs {
    /**
     * Writes every field, the five optional subtitles included even when empty, so fromBundle
     * later finds each key present and keeps the stored string. A missing key would also read back
     * as "", so the result is the same either way.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putInt("img", this.img)
        result.putString("subtitle1", this.subtitle1)
        result.putString("subtitle2", this.subtitle2)
        result.putString("subtitle3", this.subtitle3)
        result.putString("subtitle4", this.subtitle4)
        result.putString("subtitle5", this.subtitle5)
        result.putString("subtitle", this.subtitle)
        result.putBoolean("withLastParagraph", this.withLastParagraph)
        return result
    }

    /**
     * Mirrors toBundle key for key; these strings must stay in step with fromSavedStateHandle,
     * which looks each value up by exactly these names.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["title"] = this.title
        result["img"] = this.img
        result["subtitle1"] = this.subtitle1
        result["subtitle2"] = this.subtitle2
        result["subtitle3"] = this.subtitle3
        result["subtitle4"] = this.subtitle4
        result["subtitle5"] = this.subtitle5
        result["subtitle"] = this.subtitle
        result["withLastParagraph"] = this.withLastParagraph
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BigInfoFragmentArgs {
            // Set before the first read so that any unparcelling of the bundle's contents uses the
            // class loader of this class.
            bundle.classLoader = BigInfoFragmentArgs::class.java.classLoader
            // title is required: a missing key and a key holding null both throw, with different
            // messages that tell the two cases apart. Bundle.getString also returns null when the
            // key holds a non-String value, so a wrong type ends in the null-value branch.
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __img : Int
            // The presence check comes first because getInt returns 0 for a missing key, which
            // could not otherwise be told apart from a real value of 0.
            if (bundle.containsKey("img")) {
                __img = bundle.getInt("img")
            } else {
                throw IllegalArgumentException("Required argument \"img\" is missing and does not have an android:defaultValue")
            }
            val __subtitle1 : String
            // An optional argument: an absent key gives "", but a present key holding null still
            // throws, so callers must either omit it or pass a real string. For example, a bundle
            // with title "A", img 5, subtitle "B" and withLastParagraph true but no subtitle1 to
            // subtitle5 keys yields all five as "".
            if (bundle.containsKey("subtitle1")) {
                __subtitle1 = bundle.getString("subtitle1") ?: throw IllegalArgumentException("Argument \"subtitle1\" is marked as non-null but was passed a null value.")
            } else {
                __subtitle1 = ""
            }
            val __subtitle2 : String
            if (bundle.containsKey("subtitle2")) {
                __subtitle2 = bundle.getString("subtitle2") ?: throw IllegalArgumentException("Argument \"subtitle2\" is marked as non-null but was passed a null value.")
            } else {
                __subtitle2 = ""
            }
            val __subtitle3 : String
            if (bundle.containsKey("subtitle3")) {
                __subtitle3 = bundle.getString("subtitle3") ?: throw IllegalArgumentException("Argument \"subtitle3\" is marked as non-null but was passed a null value.")
            } else {
                __subtitle3 = ""
            }
            val __subtitle4 : String
            if (bundle.containsKey("subtitle4")) {
                __subtitle4 = bundle.getString("subtitle4") ?: throw IllegalArgumentException("Argument \"subtitle4\" is marked as non-null but was passed a null value.")
            } else {
                __subtitle4 = ""
            }
            val __subtitle5 : String
            if (bundle.containsKey("subtitle5")) {
                __subtitle5 = bundle.getString("subtitle5") ?: throw IllegalArgumentException("Argument \"subtitle5\" is marked as non-null but was passed a null value.")
            } else {
                __subtitle5 = ""
            }
            // subtitle is required even though subtitle1 to subtitle5 are optional; it follows the
            // same missing-or-null rule as title.
            val __subtitle : String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
                if (__subtitle == null) {
                    throw IllegalArgumentException("Argument \"subtitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            val __withLastParagraph : Boolean
            // As with img, getBoolean returns false for a missing key, so without the presence
            // check a missing flag would silently read as false.
            if (bundle.containsKey("withLastParagraph")) {
                __withLastParagraph = bundle.getBoolean("withLastParagraph")
            } else {
                throw IllegalArgumentException("Required argument \"withLastParagraph\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional in the constructor's order: title, img, subtitle,
            // withLastParagraph, then subtitle1 to subtitle5. This differs from the order the keys
            // are read, and reordering the constructor's String parameters would compile yet swap
            // values.
            return BigInfoFragmentArgs(__title, __img, __subtitle, __withLastParagraph, __subtitle1, __subtitle2, __subtitle3, __subtitle4, __subtitle5)
        }

        /**
         * Applies the same rules as fromBundle against a SavedStateHandle, whose values are stored
         * boxed. img and withLastParagraph are therefore read as nullable, and a stored null is
         * rejected instead of falling back to 0 or false.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BigInfoFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __img : Int?
            if (savedStateHandle.contains("img")) {
                __img = savedStateHandle["img"]
                if (__img == null) {
                    throw IllegalArgumentException("Argument \"img\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"img\" is missing and does not have an android:defaultValue")
            }
            val __subtitle1 : String?
            if (savedStateHandle.contains("subtitle1")) {
                __subtitle1 = savedStateHandle["subtitle1"]
                if (__subtitle1 == null) {
                    throw IllegalArgumentException("Argument \"subtitle1\" is marked as non-null but was passed a null value")
                }
            } else {
                // Absent optional subtitles get the same "" default as in fromBundle, so both
                // readers build equal objects from equivalent input.
                __subtitle1 = ""
            }
            val __subtitle2 : String?
            if (savedStateHandle.contains("subtitle2")) {
                __subtitle2 = savedStateHandle["subtitle2"]
                if (__subtitle2 == null) {
                    throw IllegalArgumentException("Argument \"subtitle2\" is marked as non-null but was passed a null value")
                }
            } else {
                __subtitle2 = ""
            }
            val __subtitle3 : String?
            if (savedStateHandle.contains("subtitle3")) {
                __subtitle3 = savedStateHandle["subtitle3"]
                if (__subtitle3 == null) {
                    throw IllegalArgumentException("Argument \"subtitle3\" is marked as non-null but was passed a null value")
                }
            } else {
                __subtitle3 = ""
            }
            val __subtitle4 : String?
            if (savedStateHandle.contains("subtitle4")) {
                __subtitle4 = savedStateHandle["subtitle4"]
                if (__subtitle4 == null) {
                    throw IllegalArgumentException("Argument \"subtitle4\" is marked as non-null but was passed a null value")
                }
            } else {
                __subtitle4 = ""
            }
            val __subtitle5 : String?
            if (savedStateHandle.contains("subtitle5")) {
                __subtitle5 = savedStateHandle["subtitle5"]
                if (__subtitle5 == null) {
                    throw IllegalArgumentException("Argument \"subtitle5\" is marked as non-null but was passed a null value")
                }
            } else {
                __subtitle5 = ""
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
            val __withLastParagraph : Boolean?
            if (savedStateHandle.contains("withLastParagraph")) {
                __withLastParagraph = savedStateHandle["withLastParagraph"]
                if (__withLastParagraph == null) {
                    throw IllegalArgumentException("Argument \"withLastParagraph\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"withLastParagraph\" is missing and does not have an android:defaultValue")
            }
            // Same positional call as fromBundle, so a field added or reordered must be changed in
            // both readers and both writers together.
            return BigInfoFragmentArgs(__title, __img, __subtitle, __withLastParagraph, __subtitle1, __subtitle2, __subtitle3, __subtitle4, __subtitle5)
        }
    }
}
