/*
 * Builds the NavDirections for the navigation actions out of the hotel screen: the booking web
 * view, another hotel screen, the photo dialog, the rooms dialog, the map dialog and the reviews
 * screen. Callers reach them only through the companion factories, because the constructor and
 * every argument class are private. Each argument class fixes an action id and rebuilds its Bundle
 * on every read of arguments. Two classes share the openHotelFragment id: OpenHotelFragmentAction
 * sends a search id, the dates and the hotel, while OpenHotelFragment sends only the hotel, so
 * with the shorter one the destination finds the other keys absent.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R
import com.welvono.sdk.hotels.utils.FoundHotel
import java.io.Serializable
import java.time.LocalDate

internal class HotelFragmentDirections private constructor() {
    /**
     * Carries the booking context for the web view; the two dates are the only nullable values,
     * and both are written even when they are null.
     */
    private data class OpenWebViewFragmentAction(
            public val url: String,
            public val gateId: Int,
            public val searchId: String,
            public val hotelId: String,
            public val hotelName: String,
            public val hotelRating: String,
            public val roomId: Int,
            public val roomName: String,
            public val checkIn: LocalDate?,
            public val checkOut: LocalDate?,
            public val bookingPrice: String
    ) : NavDirections {
        public override val actionId: Int = R.id.openWebViewFragment

        public override val arguments: Bundle get() {
            val result = Bundle()
            // Each key is the property name, and the destination's argument reader must use
            // exactly the same strings.
            result.putString("url", this.url)
            result.putInt("gateId", this.gateId)
            result.putString("searchId", this.searchId)
            result.putString("hotelId", this.hotelId)
            result.putString("hotelName", this.hotelName)
            result.putString("hotelRating", this.hotelRating)
            result.putInt("roomId", this.roomId)
            result.putString("roomName", this.roomName)
            // LocalDate is not Parcelable but does implement Serializable, so the second branch
            // runs; the nullable cast lets a null date go in as an explicit null entry under its
            // key.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("checkIn", this.checkIn as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("checkIn", this.checkIn as Serializable?)
            } else {
                throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Repeats the same class check for checkOut, so both dates always use the same storage
            // kind.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("checkOut", this.checkOut as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("checkOut", this.checkOut as Serializable?)
            } else {
                throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("bookingPrice", this.bookingPrice)
            return result
        }
    }

    /**
     * Shares its action id with OpenHotelFragment but also carries the search id and stay dates
     * alongside the hotel.
     */
    private data class OpenHotelFragmentAction(
            public val searchId: String,
            public val checkIn: LocalDate?,
            public val checkOut: LocalDate?,
            public val hotel: FoundHotel
    ) : NavDirections {
        public override val actionId: Int = R.id.openHotelFragment

        public override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("searchId", this.searchId)
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("checkIn", this.checkIn as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("checkIn", this.checkIn as Serializable?)
            } else {
                throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("checkOut", this.checkOut as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("checkOut", this.checkOut as Serializable?)
            } else {
                throw UnsupportedOperationException("${LocalDate::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // hotel is non-null, so this cast cannot fail on null; which branch runs depends only
            // on what FoundHotel implements.
            if (Parcelable::class.java.isAssignableFrom(FoundHotel::class.java)) {
                result.putParcelable("hotel", this.hotel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FoundHotel::class.java)) {
                result.putSerializable("hotel", this.hotel as Serializable)
            } else {
                throw UnsupportedOperationException("${FoundHotel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class OpenRoomPhotosDialogAction(
        public val photoIds: Array<String>,
        public val isHotel: Boolean,
        public val selectedPhotoId: String? = null
    ) : NavDirections {
        public override val actionId: Int = R.id.openRoomPhotosDialog

        public override val arguments: Bundle get() {
            val result = Bundle()
            // selectedPhotoId defaults to null, and putString then stores a null entry under the
            // key rather than leaving the key out.
            result.putString("selectedPhotoId", this.selectedPhotoId)
            result.putStringArray("photoIds", this.photoIds)
            result.putBoolean("isHotel", this.isHotel)
            return result
        }
    }

    private data class OpenHotelMapDialogAction(
            public val markers: Array<HotelMapMarkerModel>
    ) : NavDirections {
        public override val actionId: Int = R.id.openHotelMapDialog

        public override val arguments: Bundle get() {
            val result = Bundle()
            // putParcelableArray accepts only Parcelable elements, so HotelMapMarkerModel must
            // implement Parcelable for this line to compile.
            result.putParcelableArray("markers", this.markers)
            return result
        }
    }

    private data class OpenHotelReviewsFragmentAction(
            public val position: Int
    ) : NavDirections {
        public override val actionId: Int = R.id.openHotelReviewsFragment

        public override val arguments: Bundle get() {
            val result = Bundle()
            // No range check is made here, so the reviews screen receives whatever index the
            // caller passes, including a negative one.
            result.putInt("position", this.position)
            return result
        }
    }

    /**
     * Sends only the hotel key; searchId, checkIn and checkOut are absent from its Bundle even
     * though the destination is the same as for OpenHotelFragmentAction.
     */
    private data class OpenHotelFragment(
        val hotel: FoundHotel
    ) : NavDirections {
        override val actionId: Int = R.id.openHotelFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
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
    }

    public companion object {
        /**
         * Every value is passed to the constructor by position, so the parameter order here must
         * match the class; swapping two String parameters would still compile and silently mix up
         * the values.
         */
        public fun openWebViewFragment(
            url: String,
            gateId: Int,
            searchId: String,
            hotelId: String,
            hotelName: String,
            hotelRating: String,
            roomId: Int,
            roomName: String,
            checkIn: LocalDate?,
            checkOut: LocalDate?,
            bookingPrice: String
        ): NavDirections = OpenWebViewFragmentAction(url, gateId, searchId, hotelId, hotelName, hotelRating, roomId, roomName, checkIn, checkOut, bookingPrice)

        /**
         * The variant to use when the search id and stay dates are known; the dates may be null
         * and are then written as null entries.
         */
        public fun openHotelFragment(
            searchId: String,
            checkIn: LocalDate?,
            checkOut: LocalDate?,
            hotel: FoundHotel
        ): NavDirections = OpenHotelFragmentAction(searchId, checkIn, checkOut, hotel)

        public fun openRoomPhotosDialog(photoIds: Array<String>, isHotel: Boolean, selectedPhotoId: String? = null): NavDirections = OpenRoomPhotosDialogAction(photoIds, isHotel, selectedPhotoId)

        /**
         * The rooms dialog takes no arguments, so the shared ActionOnlyNavDirections is used
         * instead of an argument class.
         */
        public fun openHotelRoomsDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.openHotelRoomsDialog)

        public fun openHotelMapDialog(markers: Array<HotelMapMarkerModel>): NavDirections =
            OpenHotelMapDialogAction(markers)

        public fun openHotelReviewsFragment(position: Int): NavDirections =
            OpenHotelReviewsFragmentAction(position)

        /**
         * Use this when only the hotel is known; openHotelFragment is the variant that also
         * carries a search id and dates for the same action id.
         */
        fun actionOpenHotelFragment(hotel: FoundHotel): NavDirections =
            OpenHotelFragment(hotel)
    }
}
