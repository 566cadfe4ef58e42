/*
 * Holds the required district id array for the districts dialog and converts it to and from a
 * Bundle or a SavedStateHandle under the key "selectedDistricts". The writers store the array
 * directly, while the readers require the key to be present and non-null and throw
 * IllegalArgumentException otherwise. An empty array counts as a valid value.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HotelDistrictsDialogArgs(
    val selectedDistricts: IntArray
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putIntArray("selectedDistricts", this.selectedDistricts)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedDistricts", this.selectedDistricts)
        return result
    }

    override fun hashCode(): Int {
        // Hashes the array contents rather than the array reference, so two instances built from
        // arrays holding [3, 7] give the same hash.
        return selectedDistricts.contentHashCode()
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HotelDistrictsDialogArgs {
            // The int array needs no custom class, but the loader is set the same way as in the
            // other argument readers.
            bundle.classLoader = HotelDistrictsDialogArgs::class.java.classLoader
            val __selectedDistricts : IntArray?
            if (bundle.containsKey("selectedDistricts")) {
                __selectedDistricts = bundle.getIntArray("selectedDistricts")
                // getIntArray also returns null when the key holds a value of another type, so
                // that case lands here as well.
                if (__selectedDistricts == null) {
                    throw IllegalArgumentException("Argument \"selectedDistricts\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDistricts\" is missing and does not have an android:defaultValue")
            }
            return HotelDistrictsDialogArgs(__selectedDistricts)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HotelDistrictsDialogArgs {
            val __selectedDistricts : IntArray?
            if (savedStateHandle.contains("selectedDistricts")) {
                // A value of another type under this key fails at the typed get, not at the null
                // check below.
                __selectedDistricts = savedStateHandle.get<IntArray?>("selectedDistricts")
                if (__selectedDistricts == null) {
                    throw IllegalArgumentException("Argument \"selectedDistricts\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedDistricts\" is missing and does not have an android:defaultValue")
            }
            return HotelDistrictsDialogArgs(__selectedDistricts)
        }
    }
}
