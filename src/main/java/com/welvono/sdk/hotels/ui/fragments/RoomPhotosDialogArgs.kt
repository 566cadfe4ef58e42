/*
 * Carries the arguments of the room photos dialog: a photo id array, a hotel flag and an optional
 * selected photo id. toBundle and toSavedStateHandle write the three values under fixed string
 * keys, and fromBundle and fromSavedStateHandle read those same keys back, so the key strings must
 * match on both sides. Reading throws IllegalArgumentException when photoIds or isHotel is absent,
 * or when photoIds is null. A missing selectedPhotoId becomes null.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * photoIds is an Array, so the data class's generated equals and hashCode compare it by reference,
 * not by its contents.
 */
data class RoomPhotosDialogArgs(
    val photoIds: Array<String>,
    val isHotel: Boolean,
    val selectedPhotoId: String? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // A null selectedPhotoId is still stored, so the key exists and fromBundle reads it back
        // as null.
        result.putString("selectedPhotoId", selectedPhotoId)
        result.putStringArray("photoIds", photoIds)
        result.putBoolean("isHotel", isHotel)
        return result
    }


    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("selectedPhotoId", selectedPhotoId)
        result.set("photoIds", photoIds)
        result.set("isHotel", isHotel)
        return result
    }

    companion object {


        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomPhotosDialogArgs {
            // Set before any get so that unparceling the bundle uses this class's loader.
            bundle.setClassLoader(RoomPhotosDialogArgs::class.java.classLoader)
            val __selectedPhotoId: String?
            if (bundle.containsKey("selectedPhotoId")) {
                __selectedPhotoId = bundle.getString("selectedPhotoId")
            } else {
                __selectedPhotoId = null
            }
            val __photoIds: Array<String>?
            if (bundle.containsKey("photoIds")) {
                __photoIds = bundle.getStringArray("photoIds")
                if (__photoIds == null) {
                    throw IllegalArgumentException("Argument \"photoIds\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoIds\" is missing and does not have an android:defaultValue")
            }
            // Checked first because getBoolean returns false for a missing key, which would hide
            // an absent argument.
            if (!bundle.containsKey("isHotel")) {
                throw IllegalArgumentException("Required argument \"isHotel\" is missing and does not have an android:defaultValue")
            }
            val __isHotel: Boolean = bundle.getBoolean("isHotel")
            return RoomPhotosDialogArgs(__photoIds, __isHotel, __selectedPhotoId)
        }


        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoomPhotosDialogArgs {
            val __selectedPhotoId: String?
            if (savedStateHandle.contains("selectedPhotoId")) {
                __selectedPhotoId = savedStateHandle.get<String>("selectedPhotoId")
            } else {
                __selectedPhotoId = null
            }
            val __photoIds: Array<String>?
            if (savedStateHandle.contains("photoIds")) {
                __photoIds = savedStateHandle.get<Array<String>>("photoIds")
                if (__photoIds == null) {
                    throw IllegalArgumentException("Argument \"photoIds\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"photoIds\" is missing and does not have an android:defaultValue")
            }
            if (!savedStateHandle.contains("isHotel")) {
                throw IllegalArgumentException("Required argument \"isHotel\" is missing and does not have an android:defaultValue")
            }
            // Unlike getBoolean, get returns a nullable Boolean, so a stored null is rejected here
            // instead of being read as false.
            val __isHotel: Boolean = savedStateHandle.get<Boolean>("isHotel")
                ?: throw IllegalArgumentException("Argument \"isHotel\" of type boolean does not support null values")
            // Constructor order is photoIds, isHotel, selectedPhotoId, which differs from the read
            // order above.
            return RoomPhotosDialogArgs(__photoIds, __isHotel, __selectedPhotoId)
        }
    }
}
