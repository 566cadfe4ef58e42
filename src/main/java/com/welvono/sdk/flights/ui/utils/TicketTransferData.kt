/*
 * Holds the texts shown for a transfer between flights; isEmpty tells whether any of the five
 * warning texts is set.
 */
package com.welvono.sdk.flights.ui.utils

/**
 * Структура для хранения значений, касающихся трансфера
 */
 data class TicketTransferData(
    val emptyTransfer: String = "",
    val visaRules: String = "",
    val recheckBaggage: String = "",
    val nightTransfer: String = "",
    val airportChange: String = "",
    val shortLayover: String = "",
    val transferDuration: String,
    val transferDestination: String = "",
) {

    /**
     * Only the five warning strings count, so emptyTransfer, transferDuration and
     * transferDestination may hold text while this still returns true.
     */
    fun isEmpty (): Boolean {
        return visaRules.isEmpty() &&
               recheckBaggage.isEmpty() &&
               nightTransfer.isEmpty() &&
               airportChange.isEmpty() &&
               shortLayover.isEmpty();
    }

}
