/*
 * Builds navigation directions that carry a TicketsInfo to the search-results destination. The
 * companion factory wraps the value in a private data class implementing NavDirections. Each read
 * of its arguments packs the value into a fresh Bundle under "ticketsInfo", picking Parcelable or
 * Serializable storage from a runtime check on TicketsInfo's class. The outer class cannot be
 * instantiated, so callers only go through the factory.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

class TicketsDirections private constructor() {

    private data class ToSearchResultsAction(
        val ticketsInfo: TicketsInfo
    ) : NavDirections {
        override val actionId = AppResources.id.toSearchResultsFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type implementing both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
                } else {
                    // This throws when the arguments are read, not when the action is created, so
                    // the failure shows up at navigation time.
                    throw UnsupportedOperationException(
                        "${TicketsInfo::class.java.name} must " +
                                "implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun toString(): String {
            return "ToSearchResultsFragment(ticketsInfo=$ticketsInfo)"
        }
    }

    companion object {
        fun toSearchResults(ticketsInfo: TicketsInfo): NavDirections =
            ToSearchResultsAction(ticketsInfo)
    }
}
