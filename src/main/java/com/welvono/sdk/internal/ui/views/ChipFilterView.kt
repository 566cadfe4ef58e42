package com.welvono.sdk.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup
import com.welvono.sdk.internal.domain.hotels.PropertyType
import styles.StyleAttrs
import com.welvono.sdk.internal.domain.hotels.badges.HotelBadgeDTO
import com.welvono.sdk.internal.domain.hotels.locations.HotelsAmenitiesDTO

/** A group of filter chips, one for each value of [T]: its label, its tag and whether it is chosen. */
internal abstract class ChipFilterView<T>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = StyleAttrs.chipGroupStyle,
) : ChipGroup(context, attrs, defStyle) {

    /**
     * Equal keys mean the same option.
     */
    abstract fun keyOf(type: T): Any

    abstract fun labelOf(type: T): CharSequence

    /**
     * Decides which chips are checked. Options are compared by key where the filter may hold other
     * instances of the same option.
     */
    abstract fun containsOption(filter: Set<T>, type: T): Boolean
}

/** Housing types ([PropertyType]) by name. */
internal class HousingChipFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ChipFilterView<PropertyType>(context, attrs) {
    /**
     * Enum constants are singletons, so the constant itself serves as the key.
     */
    override fun keyOf(type: PropertyType): Any = type
    /**
     * The label comes from the constant's name and keeps any underscores; HOTEL shows as "Hotel".
     */
    override fun labelOf(type: PropertyType) =
        type.name.lowercase().replaceFirstChar { it.uppercase() }
    override fun containsOption(filter: Set<PropertyType>, type: PropertyType) =
        filter.contains(type)
}

/** Room or hotel amenities by name, chosen by id. */
internal class AmenitiesChipFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ChipFilterView<HotelsAmenitiesDTO>(context, attrs) {
    override fun keyOf(type: HotelsAmenitiesDTO): Any = type.id
    override fun labelOf(type: HotelsAmenitiesDTO) = type.name
    override fun containsOption(filter: Set<HotelsAmenitiesDTO>, type: HotelsAmenitiesDTO) =
        filter.any { it.id == type.id }
}

/** Atmosphere badges by label, chosen by code. */
internal class AtmosphereChipFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ChipFilterView<HotelBadgeDTO>(context, attrs) {
    override fun keyOf(type: HotelBadgeDTO): Any = type.code
    override fun labelOf(type: HotelBadgeDTO) = type.label
    /**
     * Matched by code only, as amenities are by id.
     */
    override fun containsOption(filter: Set<HotelBadgeDTO>, type: HotelBadgeDTO) =
        filter.any { it.code == type.code }
}
