package com.welvono.sdk.hotels.ui.models

import com.welvono.sdk.hotels.utils.ProposalOption

/**
 * disableCommonFilters is ignored here; only grouping and the two sets count as active.
 */
internal fun HotelRoomFilter.hasActiveFilters(): Boolean =
    groupingFilter != GroupingFilter.getDefault()
            || optionFilters != setOf<ProposalOption>()
            || bedTypeFilters != setOf<ProposalOption>()
