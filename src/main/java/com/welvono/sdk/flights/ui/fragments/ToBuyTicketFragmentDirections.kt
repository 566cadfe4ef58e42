/*
 * Builds the navigation action to the buy-ticket destination. The only way to get one is the
 * companion factory, which returns a private NavDirections implementation. That object packs
 * proposalId and agentName into a fresh Bundle each time its arguments are read.
 */
package com.welvono.sdk.flights.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources

internal class ToBuyTicketFragmentDirections private constructor() {
    /**
     * Kept private so callers see only NavDirections and must go through
     * actionToBuyTicketFragment.
     */
    private data class ToBuyTicketFragment(
        public val proposalId: String,
        public val agentName: String
    ) : NavDirections {
        public override val actionId: Int = AppResources.id.toBuyTicketFragment

        /**
         * A getter rather than a stored Bundle, so each read returns a new Bundle that the
         * navigator can change freely.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("proposalId", this.proposalId)
                result.putString("agentName", this.agentName)
                return result
            }
    }

    public companion object Factory {
        public fun actionToBuyTicketFragment(proposalId: String, agentName: String): NavDirections =
                ToBuyTicketFragment(proposalId, agentName)
    }
}
