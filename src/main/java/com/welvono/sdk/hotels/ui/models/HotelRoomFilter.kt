/*
 * Carries the hotel room filter choices (a grouping, option and bed-type sets, and a flag) and
 * writes them into a Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: the grouping name, the option count and then the option names, the
 * bed-type count and then the bed-type names, and finally the flag as an int. createDefault builds
 * the unfiltered value that hasActiveFilters compares against.
 */
package com.welvono.sdk.hotels.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.hotels.utils.ProposalOption

@Keep
internal data class HotelRoomFilter(
    val groupingFilter: GroupingFilter,
    val optionFilters: Set<ProposalOption>,
    val bedTypeFilters: Set<ProposalOption>,
    val disableCommonFilters: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        with(parcel) {
            writeString(groupingFilter.name)
            // Each set is written as its size followed by that many enum names, so two options
            // give 2 and then two strings.
            writeInt(optionFilters.size)
            optionFilters.forEach { proposalOption ->
                writeString(proposalOption.name)
            }
            writeInt(bedTypeFilters.size)
            bedTypeFilters.forEach { bedTypeFilter ->
                writeString(bedTypeFilter.name)
            }
            writeInt(if (disableCommonFilters) 1 else 0)
        }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelRoomFilter> {
            // Reading throws if a name is null or matches no current enum constant, so renaming a
            // constant breaks reading of data written under the old name.
            override fun createFromParcel(parcel: Parcel): HotelRoomFilter = with(parcel) {
                HotelRoomFilter(
                    groupingFilter = GroupingFilter.valueOf(readString()!!),
                    optionFilters = mutableSetOf<ProposalOption>().also { options ->
                        repeat(readInt()) {
                            options.add(ProposalOption.valueOf(readString()!!))
                        }
                    },
                    bedTypeFilters = mutableSetOf<ProposalOption>().also { bedTypes ->
                        repeat(readInt()) {
                            bedTypes.add(ProposalOption.valueOf(readString()!!))
                        }
                    },
                    disableCommonFilters = readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<HotelRoomFilter?> = arrayOfNulls(size)
        }

        fun createDefault(): HotelRoomFilter = HotelRoomFilter(
            GroupingFilter.getDefault(),
            emptySet(),
            emptySet(),
            false,
        )
    }
}

/**
 * The disableCommonFilters flag plays no part here; only a non-default grouping or a non-empty set
 * counts as active.
 */
internal fun HotelRoomFilter.hasActiveFilters(): Boolean =
    groupingFilter != GroupingFilter.getDefault()
            || optionFilters != setOf<ProposalOption>()
            || bedTypeFilters != setOf<ProposalOption>()
