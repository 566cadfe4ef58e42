/*
 * Holds the single showMap argument of the distance selection dialog. It converts that argument to
 * and from a Bundle or a SavedStateHandle under the key "showMap", with false as the default when
 * the key is absent.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

internal data class SelectHotelDistanceToDialogArgs(
    val showMap: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showMap", this.showMap)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("showMap", this.showMap)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectHotelDistanceToDialogArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = SelectHotelDistanceToDialogArgs::class.java.classLoader
            val __showMap : Boolean
            // A missing key falls back to false, so an empty bundle yields showMap = false.
            if (bundle.containsKey("showMap")) {
                __showMap = bundle.getBoolean("showMap")
            } else {
                __showMap = false
            }
            return SelectHotelDistanceToDialogArgs(__showMap)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectHotelDistanceToDialogArgs {
            val __showMap : Boolean?
            if (savedStateHandle.contains("showMap")) {
                __showMap = savedStateHandle["showMap"]
                // A key that is present but holds null is rejected; only a key that is absent
                // falls back to false.
                if (__showMap == null) {
                    throw IllegalArgumentException("Argument \"showMap\" of type boolean does not support null values")
                }
            } else {
                __showMap = false
            }
            return SelectHotelDistanceToDialogArgs(__showMap)
        }
    }
}
