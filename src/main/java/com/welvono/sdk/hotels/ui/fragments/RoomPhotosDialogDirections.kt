/*
 * Builds the navigation action that leads from the room photos dialog to a fullscreen photo
 * screen. Callers use the companion factory, which returns a NavDirections holding the action id
 * from resources and a Bundle with one argument under the key "roomPhotoId". The receiving screen
 * must read that key. The action class is private, so outside code reaches it only through the
 * NavDirections interface.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources

/**
 * The private constructor prevents instances, so only the companion is used.
 */
class RoomPhotosDialogDirections private constructor() {

    private class OpenRoomPhotoFullscreenFragmentAction(
        val roomPhotoId: String
    ) : NavDirections {

        override val actionId: Int =
            AppResources.id.openRoomPhotoFullscreenFragment


        override val arguments: Bundle
            get() {
                // A new Bundle is built on each access, so edits to one returned Bundle never
                // reach the next.
                val result = Bundle()
                result.putString("roomPhotoId", roomPhotoId)
                return result
            }

        operator fun component1(): String = roomPhotoId

        fun copy(roomPhotoId: String = this.roomPhotoId): OpenRoomPhotoFullscreenFragmentAction =
            OpenRoomPhotoFullscreenFragmentAction(roomPhotoId)


        /**
         * Only roomPhotoId is compared because actionId is the same for every instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenRoomPhotoFullscreenFragmentAction) return false
            if (roomPhotoId != other.roomPhotoId) return false
            return true
        }


        override fun hashCode(): Int {
            return roomPhotoId.hashCode()
        }


        override fun toString(): String =
            "OpenRoomPhotoFullscreenFragment(roomPhotoId=${roomPhotoId})"
    }

    companion object {


        /**
         * For example, openRoomPhotoFullscreenFragment("p1") yields arguments holding roomPhotoId
         * = "p1".
         */
        fun openRoomPhotoFullscreenFragment(roomPhotoId: String): NavDirections =
            OpenRoomPhotoFullscreenFragmentAction(roomPhotoId)
    }
}
