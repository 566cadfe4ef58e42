/*
 * Builds navigation directions for two search actions whose arguments are domain objects rather
 * than primitives. Each private class holds its argument. When arguments is read, it checks at
 * runtime whether the argument's declared class is Parcelable or Serializable and puts it into the
 * Bundle that way, throwing if it is neither. Callers reach these classes only through the
 * companion factories.
 */
package com.welvono.sdk.feature.info.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import java.io.Serializable

class SearchDirections private constructor() {
    private data class OpenFlightsSearchResults(
        val ticketsInfo: TicketsInfo,
        val fromInfo: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.openFlightsSearchResults

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type that is both goes in through
                // putParcelable; the test looks at the declared class TicketsInfo, not at the
                // runtime object.
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
                } else {
                    // This is thrown from the getter, so the failure appears when navigation reads
                    // the arguments, not when the directions object is created.
                    throw UnsupportedOperationException(
                        TicketsInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // fromInfo defaults to false both here and in the factory, and it is always
                // written, so the destination gets false when the caller leaves it out.
                result.putBoolean("fromInfo", this.fromInfo)
                return result
            }
    }

    private data class OpenHotelSearchFavorites(
        val hotelsSearchRequirements: HotelSearchRequirements
    ) : NavDirections {
        override val actionId: Int = R.id.openHotelSearchFavorites

        @Suppress("CyclomaticComplexMethod")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same Parcelable-then-Serializable choice as the flights action,
                // stored under "hotelsSearchRequirements"; no other argument is written.
                if (Parcelable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
                    result.putParcelable(
                        "hotelsSearchRequirements",
                        this.hotelsSearchRequirements as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(HotelSearchRequirements::class.java)) {
                    result.putSerializable(
                        "hotelsSearchRequirements",
                        this.hotelsSearchRequirements as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        HotelSearchRequirements::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object Actions {
        fun openFlightsSearchResults(
            ticketsInfo: TicketsInfo,
            fromInfo: Boolean = false
        ): NavDirections = OpenFlightsSearchResults(ticketsInfo, fromInfo)

        fun openHotelSearchFavorites(
            hotelsSearchRequirements: HotelSearchRequirements
        ): NavDirections = OpenHotelSearchFavorites(hotelsSearchRequirements)
    }
}
