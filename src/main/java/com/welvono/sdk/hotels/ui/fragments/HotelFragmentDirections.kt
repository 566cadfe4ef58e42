package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.hotels.utils.FoundHotel
import java.io.Serializable

class HotelFragmentDirections private constructor() {
    private data class OpenHotelFragment(
        val hotel: FoundHotel
    ) : NavDirections {
        /**
         * This action's target, taken from the app's generated id resources.
         */
        override val actionId: Int = AppResources.id.openHotelFragment

        /**
         * The getter builds a new Bundle each time it is read, from the hotel held now.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable wins when FoundHotel implements both interfaces, which matches
                // HotelDialogArgs.toBundle. The key must stay "hotel" so that side can read it.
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

    companion object {
        /**
         * This is the only way to make this action, because the data class is private.
         */
        fun actionOpenHotelFragment(hotel: FoundHotel): NavDirections =
            OpenHotelFragment(hotel)
    }
}
