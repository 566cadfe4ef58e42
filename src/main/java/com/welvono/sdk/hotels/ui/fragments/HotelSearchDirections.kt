/*
 * Builds the navigation actions that leave the hotel search screen: one without arguments for the
 * filters dialog, and two that pack a FoundHotel into a Bundle. The action for the hotel screen
 * also packs a search id and optional dates. Callers get only NavDirections from the companion
 * factories, and the private data classes build the Bundle each time arguments is read. At that
 * point each value's declared class picks putParcelable or putSerializable, and an exception is
 * thrown if neither fits.
 */
package com.welvono.sdk.hotels.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welvono.sdk.R
import com.welvono.sdk.hotels.utils.FoundHotel
import java.io.Serializable
import java.time.LocalDate

/**
 * The constructor is private, so the type serves only as a namespace for the companion factories.
 */
internal class HotelSearchDirections private constructor() {
    @SuppressLint("RestrictedApi")
    private data class OpenHotelDialog(
        val hotel: FoundHotel
    ) : NavDirections {
        override val actionId: Int = R.id.openHotelDialog

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not the instance, so the same branch is
                // taken every time. If FoundHotel is neither Parcelable nor Serializable, every
                // read of arguments throws.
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

    @SuppressLint("RestrictedApi")
    private data class OpenHotelFragment(
        val searchId: String,
        val checkIn: LocalDate?,
        val checkOut: LocalDate?,
        val hotel: FoundHotel
    ) : NavDirections {
        override val actionId: Int = R.id.openHotelFragment

        /**
         * The suppression covers the casts below, and each cast is reached only after the class
         * check before it has matched.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys must match the ones the destination reads. Renaming one would leave
                // that argument missing there.
                result.putString("searchId", this.searchId)
                // java.time.LocalDate is Serializable but not Parcelable, so the second branch
                // runs. The nullable cast lets an absent date be stored as a null entry under its
                // key.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putParcelable("checkIn", this.checkIn as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putSerializable("checkIn", this.checkIn as Serializable?)
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putParcelable("checkOut", this.checkOut as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    result.putSerializable("checkOut", this.checkOut as Serializable?)
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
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
         * This action carries no arguments, so ActionOnlyNavDirections with just the action id is
         * enough.
         */
        fun actionOpenFiltersDialog(): NavDirections = ActionOnlyNavDirections(R.id.openFiltersDialog)

        fun actionOpenHotelDialog(hotel: FoundHotel): NavDirections = OpenHotelDialog(hotel)

        fun actionOpenHotelFragment(
            searchId: String,
            checkIn: LocalDate?,
            checkOut: LocalDate?,
            hotel: FoundHotel
        ): NavDirections = OpenHotelFragment(searchId, checkIn, checkOut, hotel)
    }
}
