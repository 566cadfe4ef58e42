/*
 * Lists proposal options, each tied to a string resource for its label, and groups them into fixed
 * sets for meal and payment, beds, amenities and private pool.
 */
package com.welvono.sdk.hotels.utils

import androidx.annotation.Keep

import com.welvono.sdk.R

@Keep
internal enum class ProposalOption(val textRes: Int) {
    BREAKFAST(R.string.ta_hotels_option_breackfast_included),
    WITHOUT_BREAKFAST(R.string.ta_hotels_option_without_breakfast),
    WITHOUT_CARD_REQUIRED(R.string.ta_hotels_option_without_card_required),
    HALF_BARD(R.string.ta_hotels_option_half_board),
    FULL_BOARD(R.string.ta_hotels_option_full_board),
    ULTRA_ALL_INCLUSIVE(R.string.ta_hotels_option_ultra_all_inclusive),
    PAY_LATER(R.string.ta_hotels_option_pay_later),
    PAY_NOW(R.string.ta_hotels_option_pay_now),
    BEDS_DOUBLE(R.string.ta_hotels_option_beds_double),
    BEDS_TWIN(R.string.ta_hotels_option_beds_twin),
    FREE_WIFI(R.string.ta_hotels_option_free_wifi),
    SMOKING(R.string.ta_hotels_option_can_smoke),
    AIR_CONDITIONER(R.string.ta_hotels_option_air_conditioner),
    FAN(R.string.ta_hotels_option_fan),
    PRIVATE_POOL(R.string.ta_hotels_option_private_pool),
    PENTHOUSE(R.string.ta_hotels_option_penthouse),
    ALL_INCLUSIVE(R.string.ta_hotels_option_all_inclusive),
    BALCONY(R.string.ta_hotels_option_balcony),
    TERRACE(R.string.ta_hotels_option_terrace),
    PRIVATE_BATHROOM(R.string.ta_hotels_option_private_bathroom),
    CARD_REQUIRED(R.string.ta_hotels_option_card_required),
    DEPOSIT(R.string.ta_hotels_option_with_deposit),
    WITHOUT_DEPOSIT(R.string.ta_hotels_option_without_deposit),
    FREE_CANCELATION(R.string.ta_hotels_option_free_cancelation);

    companion object {
        /**
         * Each call builds a new set. setOf keeps insertion order, so iteration runs BREAKFAST,
         * WITHOUT_CARD_REQUIRED, HALF_BARD and onward to WITHOUT_BREAKFAST, not in declaration
         * order.
         */
        fun mealAndPaymentOptions() = setOf(
            BREAKFAST,
            WITHOUT_CARD_REQUIRED,
                HALF_BARD,
            FULL_BOARD,
            ULTRA_ALL_INCLUSIVE,
            PAY_LATER,
            PAY_NOW,
                    WITHOUT_BREAKFAST
        )

        fun bedOptions() = setOf(
            BEDS_DOUBLE,
            BEDS_TWIN
        )

        /**
         * BEDS_DOUBLE and BEDS_TWIN sit in both this set and bedOptions, so an option can belong
         * to more than one group and membership in one does not exclude the other.
         */
        fun amenityOptions() = setOf(
            BEDS_DOUBLE,
            BEDS_TWIN,
            FREE_WIFI,
            SMOKING,
            AIR_CONDITIONER,
            FAN
        )

        fun privatePoolOptions() = setOf(
            PRIVATE_POOL
        )
    }
}
