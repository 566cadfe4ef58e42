/*
 * Builds the NavDirections passed to navigation when leaving search results for the ticket card,
 * the price chart dialog or the filters screen. Each companion factory wraps its parameters in a
 * private data class. That class pairs an action id from the SDK's resources with an argument
 * Bundle built when it is read. Callers only ever hold the NavDirections interface, so the
 * concrete classes stay invisible outside this file.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.internal.domain.flights.TicketsInfo
import java.io.Serializable

/**
 * Navigation actions leaving the search results screen; each factory returns NavDirections whose argument
 * keys must match the names the destination's args class reads.
 */
class SearchResultsFragmentDirections private constructor() {
    companion object {
        /**
         * The three values go into ToTicketCardFragment's Bundle under the keys ticketId,
         * isCheapest and priceForAll.
         */
        fun toTicketCardFragment(
            ticketId: String,
            isCheapest: Boolean,

            priceForAll: String,
        ): NavDirections = ToTicketCardFragment(
            ticketId = ticketId,
            isCheapest = isCheapest,
            priceForAll = priceForAll,
        )

        /**
         * Writes the ticketsInfo key that PriceChartDialogFragmentArgs.fromBundle requires, so
         * that reader throws if this argument is absent.
         */
        fun openPriceChartDialog(ticketsInfo: TicketsInfo): NavDirections =
            OpenPriceChartDialog(ticketsInfo = ticketsInfo)

        fun toFiltersFragment(
            ticketsInfo: TicketsInfo,

            initialPricePerPerson: Int,
            priceDisplayChanged: Boolean,
        ): NavDirections = ToFiltersFragment(
            ticketsInfo = ticketsInfo,
            initialPricePerPerson = initialPricePerPerson,
            priceDisplayChanged = priceDisplayChanged,
        )
    }

    /**
     * As a data class, two directions with equal fields compare equal, so their equality follows
     * the argument values.
     */
    private data class ToTicketCardFragment(
        val ticketId: String,

        val isCheapest: Boolean,

        val priceForAll: String,
    ) : NavDirections {
        /**
         * Read from the SDK's R class once, when the instance is created.
         */
        override val actionId: Int = AppResources.id.toTicketCardFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("ticketId", this.ticketId)
                result.putBoolean("isCheapest", this.isCheapest)
                result.putString("priceForAll", this.priceForAll)
                return result
            }
    }

    private data class OpenPriceChartDialog(
        val ticketsInfo: TicketsInfo,
    ) : NavDirections {
        override val actionId: Int = AppResources.id.openPriceChartDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, the same order
                // PriceChartDialogFragmentArgs uses, so both sides agree on how the value is
                // stored.
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(TicketsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ToFiltersFragment(
        val ticketsInfo: TicketsInfo,

        val initialPricePerPerson: Int,
        val priceDisplayChanged: Boolean,
    ) : NavDirections {
        override val actionId: Int = AppResources.id.toFiltersFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putParcelable("ticketsInfo", this.ticketsInfo as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TicketsInfo::class.java)) {
                    result.putSerializable("ticketsInfo", this.ticketsInfo as Serializable)
                } else {
                    throw UnsupportedOperationException(TicketsInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The price goes in as an int entry; a reader must use getInt, because a typed
                // getter for another type returns its default value instead.
                result.putInt("initialPricePerPerson", this.initialPricePerPerson)
                result.putBoolean("priceDisplayChanged", this.priceDisplayChanged)
                return result
            }
    }
}
