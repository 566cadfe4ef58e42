/*
 * Defines the hotel search filter state and how it is saved into and restored from an Android
 * Parcel. The writer and the reader follow one fixed field order with the same size and presence
 * prefixes. A field added to one side must be added at the matching position on the other, or
 * every value after it is read from the wrong bytes. The companion object also builds an initial
 * filter with sentinel values and offers a validity check on a filter.
 */
package com.welvono.sdk.hotels.ui.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import com.welvono.sdk.hotels.ui.items.HotelDistanceType
import com.welvono.sdk.hotels.ui.items.HotelSortType
import com.welvono.sdk.hotels.utils.FoundHotel
import com.welvono.sdk.hotels.utils.ProposalOption
import com.welvono.sdk.internal.domain.hotels.PropertyType
import com.welvono.sdk.internal.domain.hotels.locations.CoordsDTO
import kotlinx.parcelize.parcelableCreator

@Keep
internal data class HotelFilter(
    val applied: Boolean,
    val sortType: HotelSortType,
    val priceRangeFilter: List<Float>,
    val reviewsCountFilter: List<Float>,
    val priceChanged: Boolean,
    val reviewCountChanged: Boolean,
    val ratingFilter: Float,
    val distanceToCenterFilter: Float,
    val minDistanceToCenter: Float,
    val maxDistanceToCenter: Float,
    val distanceToType: HotelDistanceType,
    val distanceToPoisId: Int,
    val distanceToCoords: CoordsDTO?,
    val optionFilters: Set<ProposalOption>,
    val housingTypeFilters: Set<PropertyType>,
    val hideCommonRoomsFilter: Boolean,
    val hideNoAvailableFilter: Boolean,
    val starsFilter: Set<Int>,
    val atmosphereFilters: Set<String>,
    val amenitiesFilters: Set<String>,
    val selectedHotel: FoundHotel?,
    val hotelChains: List<String>,
    val selectedDistricts: List<Int>,
    val selectedAgencies: List<Int>,
    val centerCoords: LatLng? = null,
    val radius: Float? = null,
    val distanceReseted: Boolean = false,
    val selectedAgenciesCount: Int = 0,
    val showByPoints: Boolean = false,
    val showByGuestRating: Boolean = false,
    val guestRatings: List<Int> = emptyList(),
    val guestRatingCount: Int = 0,
) : Parcelable {

    /**
     * Returns 0 because no field is written as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as Int 1 or 0, and enums by their name. Lists and sets are written as a
     * size Int followed by their elements. Nullable values get a presence Int first: a null radius
     * writes only 0, while a radius of 5 writes 1 and then 5.0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (applied) 1 else 0)
        dest.writeString(sortType.name)
        dest.writeInt(priceRangeFilter.size)
        priceRangeFilter.forEach { dest.writeFloat(it) }
        dest.writeInt(reviewsCountFilter.size)
        reviewsCountFilter.forEach { dest.writeFloat(it) }
        dest.writeInt(if (priceChanged) 1 else 0)
        dest.writeInt(if (reviewCountChanged) 1 else 0)
        dest.writeFloat(ratingFilter)
        dest.writeFloat(distanceToCenterFilter)
        dest.writeFloat(minDistanceToCenter)
        dest.writeFloat(maxDistanceToCenter)
        dest.writeString(distanceToType.name)
        dest.writeInt(distanceToPoisId)
        if (distanceToCoords == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written through CoordsDTO's own writeToParcel, which pairs with CoordsDTO.CREATOR on
            // the read side.
            distanceToCoords.writeToParcel(dest, flags)
        }
        dest.writeInt(optionFilters.size)
        optionFilters.forEach { dest.writeString(it.name) }
        dest.writeInt(housingTypeFilters.size)
        housingTypeFilters.forEach { dest.writeString(it.name) }
        dest.writeInt(if (hideCommonRoomsFilter) 1 else 0)
        dest.writeInt(if (hideNoAvailableFilter) 1 else 0)
        dest.writeInt(starsFilter.size)
        starsFilter.forEach { dest.writeInt(it) }
        dest.writeInt(atmosphereFilters.size)
        atmosphereFilters.forEach { dest.writeString(it) }
        dest.writeInt(amenitiesFilters.size)
        amenitiesFilters.forEach { dest.writeString(it) }
        if (selectedHotel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            selectedHotel.writeToParcel(dest, flags)
        }
        // writeStringList writes its own size prefix, so no separate count is written here.
        dest.writeStringList(hotelChains)
        dest.writeInt(selectedDistricts.size)
        selectedDistricts.forEach { dest.writeInt(it) }
        dest.writeInt(selectedAgencies.size)
        selectedAgencies.forEach { dest.writeInt(it) }
        // Written with writeParcelable, so it is read back with readParcelable and this class's
        // class loader.
        dest.writeParcelable(centerCoords, flags)
        if (radius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(radius)
        }
        dest.writeInt(if (distanceReseted) 1 else 0)
        dest.writeInt(selectedAgenciesCount)
    }

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelFilter> = object : Parcelable.Creator<HotelFilter> {
            // Reads each value in exactly the order writeToParcel wrote it. Enum names go through
            // valueOf, which throws IllegalArgumentException if a name no longer matches a
            // constant. A null string from the parcel is replaced by "", which also throws.
            override fun createFromParcel(parcel: Parcel): HotelFilter {
                val applied = parcel.readInt() != 0
                val sort = HotelSortType.valueOf(parcel.readString() ?: "")
                val priceRangeSize = parcel.readInt()
                // Sizing the list to the stored count avoids regrowth. A count of 0 gives an empty
                // list and reads no elements.
                val priceRange = ArrayList<Float>(priceRangeSize)
                for (i in 0 until priceRangeSize) priceRange.add(parcel.readFloat())
                val reviewsCountSize = parcel.readInt()
                val reviewsCount = ArrayList<Float>(reviewsCountSize)
                for (i in 0 until reviewsCountSize) reviewsCount.add(parcel.readFloat())
                val priceChanged = parcel.readInt() != 0
                val reviewCountChanged = parcel.readInt() != 0
                val rating = parcel.readFloat()
                val distCenter = parcel.readFloat()
                val minDist = parcel.readFloat()
                val maxDist = parcel.readFloat()
                val distType = HotelDistanceType.valueOf(parcel.readString() ?: "")
                val distPoisId = parcel.readInt()
                // The presence flag decides whether any bytes for the coordinates follow. A 0
                // means nothing else was written for this field.
                val distCoords = if (parcel.readInt() == 0) null else CoordsDTO.CREATOR.createFromParcel(parcel)
                val optSize = parcel.readInt()
                // LinkedHashSet keeps the elements in the order they were written, so iteration
                // order survives a round trip.
                val opts = LinkedHashSet<ProposalOption>(optSize)
                for (i in 0 until optSize) opts.add(ProposalOption.valueOf(parcel.readString() ?: ""))
                val housingSize = parcel.readInt()
                val housing = LinkedHashSet<PropertyType>(housingSize)
                for (i in 0 until housingSize) housing.add(PropertyType.valueOf(parcel.readString() ?: ""))
                val hideCommon = parcel.readInt() != 0
                val hideNoAvail = parcel.readInt() != 0
                val starsSize = parcel.readInt()
                val stars = LinkedHashSet<Int>(starsSize)
                for (i in 0 until starsSize) stars.add(parcel.readInt())
                val atmoSize = parcel.readInt()
                val atmo = LinkedHashSet<String>(atmoSize)
                // Elements were written from a non-null Set<String>, so the fallback only applies
                // if readString returns null.
                for (i in 0 until atmoSize) atmo.add(parcel.readString() ?: "")
                val amenSize = parcel.readInt()
                val amen = LinkedHashSet<String>(amenSize)
                for (i in 0 until amenSize) amen.add(parcel.readString() ?: "")
                // parcelableCreator gets the CREATOR that Parcelize generates for FoundHotel,
                // which pairs with selectedHotel.writeToParcel.
                val hotel = if (parcel.readInt() == 0) null else parcelableCreator<FoundHotel>().createFromParcel(parcel)
                // Returns null only if the writer stored a null list. hotelChains is never null
                // when written, so the !! below holds for parcels written by this class.
                val chains = parcel.createStringArrayList()
                val districtsSize = parcel.readInt()
                val districts = ArrayList<Int>(districtsSize)
                for (i in 0 until districtsSize) districts.add(parcel.readInt())
                val agenciesSize = parcel.readInt()
                val agencies = ArrayList<Int>(agenciesSize)
                for (i in 0 until agenciesSize) agencies.add(parcel.readInt())
                val centerCoords = parcel.readParcelable<LatLng>(HotelFilter::class.java.classLoader)
                val radius = if (parcel.readInt() == 0) null else parcel.readFloat()
                val reseted = parcel.readInt() != 0
                val agenciesCount = parcel.readInt()

                // The four guest-rating and points parameters are left out here, so they take
                // their defaults.
                return HotelFilter(
                    applied = applied,
                    sortType = sort,
                    priceRangeFilter = priceRange,
                    reviewsCountFilter = reviewsCount,
                    priceChanged = priceChanged,
                    reviewCountChanged = reviewCountChanged,
                    ratingFilter = rating,
                    distanceToCenterFilter = distCenter,
                    minDistanceToCenter = minDist,
                    maxDistanceToCenter = maxDist,
                    distanceToType = distType,
                    distanceToPoisId = distPoisId,
                    distanceToCoords = distCoords,
                    optionFilters = opts,
                    housingTypeFilters = housing,
                    hideCommonRoomsFilter = hideCommon,
                    hideNoAvailableFilter = hideNoAvail,
                    starsFilter = stars,
                    atmosphereFilters = atmo,
                    amenitiesFilters = amen,
                    selectedHotel = hotel,
                    hotelChains = chains!!,
                    selectedDistricts = districts,
                    selectedAgencies = agencies,
                    centerCoords = centerCoords,
                    radius = radius,
                    distanceReseted = reseted,
                    selectedAgenciesCount = agenciesCount,
                )
            }

            // Required by Parcelable.Creator for typed arrays; every slot starts as null.
            override fun newArray(size: Int): Array<HotelFilter?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Starts with nothing selected. -1 marks "no rating" and "no point of interest".
         * Float.MAX_VALUE marks an unbounded distance, with 0 as the lower bound. The remaining
         * defaulted parameters use their constructor defaults.
         */
        fun createDefault(): HotelFilter =
            HotelFilter(
                applied = false,
                sortType = HotelSortType.default,
                priceRangeFilter = emptyList(),
                reviewsCountFilter = emptyList(),
                priceChanged = false,
                reviewCountChanged = false,
                ratingFilter = -1F,
                distanceToCenterFilter = Float.MAX_VALUE,
                minDistanceToCenter = 0F,
                maxDistanceToCenter = Float.MAX_VALUE,
                distanceToType = HotelDistanceType.default,
                distanceToPoisId = -1,
                distanceToCoords = null,
                optionFilters = emptySet(),
                housingTypeFilters = emptySet(),
                hideCommonRoomsFilter = false,
                hideNoAvailableFilter = false,
                starsFilter = emptySet(),
                atmosphereFilters = emptySet(),
                amenitiesFilters = emptySet(),
                selectedHotel = null,
                hotelChains = emptyList(),
                selectedDistricts = emptyList(),
                selectedAgencies = emptyList()
            )

        /**
         * Needs a non-empty price range and a rating of 0 or more. The default filter fails on
         * both, because its list is empty and its rating is -1. Each distance check is false only
         * for infinity or NaN, since every finite Float is at most Float.MAX_VALUE. As an
         * extension declared in the companion, callers must have the companion's members in scope
         * to call it.
         */
        fun HotelFilter.isValid() = priceRangeFilter.isNotEmpty()
                && ratingFilter >= 0F && distanceToCenterFilter <= Float.MAX_VALUE
                && minDistanceToCenter >= 0F && maxDistanceToCenter <= Float.MAX_VALUE
    }
}
