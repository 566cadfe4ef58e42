/*
 * Carries the required room photo id for the fullscreen photo dialog. It writes the id as a String
 * under roomPhotoId into a Bundle or a SavedStateHandle, and reads it back from either. The
 * readers throw IllegalArgumentException when the key is missing or maps to null, and the
 * constructor takes a non-null String, so every instance holds a non-null id.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RoomPhotoFullscreenDialogArgs(
    val roomPhotoId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("roomPhotoId", this.roomPhotoId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("roomPhotoId", this.roomPhotoId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoomPhotoFullscreenDialogArgs {
            bundle.classLoader = RoomPhotoFullscreenDialogArgs::class.java.classLoader
            val __roomPhotoId : String?
            if (bundle.containsKey("roomPhotoId")) {
                // getString returns null both for a stored null and for a value under the key that
                // is not a String. Either case ends in the non-null error below.
                __roomPhotoId = bundle.getString("roomPhotoId")
                if (__roomPhotoId == null) {
                    throw IllegalArgumentException(
                        "Argument \"roomPhotoId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"roomPhotoId\" is missing and does not have an android:defaultValue")
            }
            return RoomPhotoFullscreenDialogArgs(__roomPhotoId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RoomPhotoFullscreenDialogArgs {
            val __roomPhotoId : String?
            if (savedStateHandle.contains("roomPhotoId")) {
                // The indexed read calls SavedStateHandle.get. A key stored with a null value
                // still counts as contained, and the next check rejects it.
                __roomPhotoId = savedStateHandle["roomPhotoId"]
                if (__roomPhotoId == null) {
                    throw IllegalArgumentException(
                        "Argument \"roomPhotoId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"roomPhotoId\" is missing and does not have an android:defaultValue")
            }
            return RoomPhotoFullscreenDialogArgs(__roomPhotoId)
        }
    }
}
