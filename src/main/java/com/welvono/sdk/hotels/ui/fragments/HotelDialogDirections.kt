/*
 * Builds the NavDirections for the actions that leave the hotel dialog: the distance selector, the
 * hotel chooser, the sort dialog, and the agency, hotel chain and district pickers. Callers go
 * through the companion factory functions only, because the constructor and every argument class
 * are private. Each argument class pairs a fixed action id from the SDK resources with an
 * arguments getter that builds a new Bundle from the held values on each read. The chooser action
 * carries no arguments and uses ActionOnlyNavDirections instead of its own class.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R as AppResources
import com.welvono.sdk.hotels.ui.items.HotelSortType
import java.io.Serializable

internal class HotelDialogDirections private constructor() {
    private data class OpenSelectHotelDistanceToDialog(
        val showMap: Boolean = false
    ) : NavDirections {
        /**
         * Fixed per class, so two instances with different showMap values still target the same
         * action.
         */
        override val actionId: Int = AppResources.id.openSelectHotelDistanceToDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // showMap defaults to false both here and in the factory, so leaving it out still
                // writes an explicit false under the key rather than omitting it.
                result.putBoolean("showMap", this.showMap)
                return result
            }
    }

    private data class OpenHotelSortDialog(
        val type: HotelSortType
    ) : NavDirections {
        override val actionId: Int = AppResources.id.openHotelSortDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is preferred when HotelSortType implements it; otherwise Serializable
                // is used, which also covers any Java or Kotlin enum, since enums are
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(HotelSortType::class.java)) {
                    result.putParcelable("type", this.type as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HotelSortType::class.java)) {
                    result.putSerializable("type", this.type as Serializable)
                } else {
                    // Only reached if HotelSortType implements neither interface; the exception is
                    // raised when arguments is read, not when the directions object is created.
                    throw UnsupportedOperationException(HotelSortType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class OpenHotelAgenciesDialog(
        val selectedAgencies: IntArray
    ) : NavDirections {
        override val actionId: Int = AppResources.id.openHotelAgenciesDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An empty array is accepted and still writes the key, so the receiving side sees
                // an empty selection rather than a missing argument.
                result.putIntArray("selectedAgencies", this.selectedAgencies)
                return result
            }
    }

    private data class OpenHotelsNetDialog(
        val selectedHotelChains: Array<String>
    ) : NavDirections {
        override val actionId: Int = AppResources.id.openHotelsNetDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Null elements are not rejected here, because Array<String> only admits non-null
                // strings at compile time.
                result.putStringArray("selectedHotelChains", this.selectedHotelChains)
                return result
            }
    }

    private data class OpenHotelDistrictsDialog(
        val selectedDistricts: IntArray
    ) : NavDirections {
        override val actionId: Int = AppResources.id.openHotelDistrictsDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key matches the one HotelDistrictsDialogArgs.fromBundle requires; an empty
                // array passes its checks, while a missing key would make it throw.
                result.putIntArray("selectedDistricts", this.selectedDistricts)
                return result
            }
    }

    companion object {
        fun actionOpenSelectHotelDistanceToDialog(showMap: Boolean = false): NavDirections =
            OpenSelectHotelDistanceToDialog(showMap)

        /**
         * The chooser needs no arguments, so ActionOnlyNavDirections with its empty argument
         * Bundle is enough.
         */
        fun actionOpenChooseHotelDialog(): NavDirections =
            ActionOnlyNavDirections(AppResources.id.openChooseHotelDialog)

        fun actionOpenHotelSortDialog(type: HotelSortType): NavDirections =
            OpenHotelSortDialog(type)

        fun actionOpenHotelAgenciesDialog(selectedAgencies: IntArray): NavDirections =
            OpenHotelAgenciesDialog(selectedAgencies)

        fun actionOpenHotelsNetDialog(selectedHotelChains: Array<String>): NavDirections =
            OpenHotelsNetDialog(selectedHotelChains)

        fun actionOpenHotelDistrictsDialog(selectedDistricts: IntArray): NavDirections =
            OpenHotelDistrictsDialog(selectedDistricts)
    }
}
