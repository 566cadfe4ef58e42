/*
 * Builds the navigation action that opens the hotels search result screen with a
 * HotelSearchRequirements argument. The companion factory wraps the requirements in a private
 * NavDirections, which rebuilds its arguments bundle on every read.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
internal class HotelsSearchResultDirections private constructor() {

    companion object {

        fun toOpenSearchResultAction(
            hotelsSearchRequirements: HotelSearchRequirements
        ): NavDirections = OpenHotelsSearchResultFragment(hotelsSearchRequirements)
    }

    private data class OpenHotelsSearchResultFragment(
        val hotelsSearchRequirements: HotelSearchRequirements
    ) : NavDirections {
        override val actionId: Int = AppResources.id.openHotelsSearchResultFragment

        override val arguments: Bundle
            get() {
            val result = Bundle()
            // The check looks at the declared class, not the instance, and Parcelable wins if both
            // interfaces apply. If neither applies, the throw happens when arguments is read, not
            // when the action is created.
            if (Parcelable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
                result.putParcelable("hotelsSearchRequirements", this.hotelsSearchRequirements as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
                result.putSerializable("hotelsSearchRequirements", this.hotelsSearchRequirements as Serializable)
            } else {
                throw UnsupportedOperationException(HotelSearchRequirements::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
