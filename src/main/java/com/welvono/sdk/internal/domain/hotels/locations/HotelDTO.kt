/*
 * Hands a hotel record between Android components with hand-written Parcel code. writeToParcel
 * lays the fields down in a fixed order, and Creator.createFromParcel reads them back in exactly
 * that order, so the two must always change together. Nullable scalars get a 0/1 presence flag,
 * while maps and Int lists are prefixed with their size. The coordinates use CoordsDTO's own
 * parcel code, and the property type travels as its enum constant name.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.welvono.sdk.internal.domain.hotels.PropertyType

@Keep
data class HotelDTO(
    val id: Int,
    val location: CoordsDTO,
    val name: String,
    val latinName: String?,
    val locationId: Int,
    val distanceToCenter: Int,
    val distanceToMyLocation: Int? = null,
    val photosIds: List<String>,
    val propertyType: PropertyType,
    val rating: Double?,
    val stars: Int,
    val popularity2: Int?,
    val poisDistances: Map<String, Int>,
    val districtsIds: List<Int>,
    val chain: String,
    val popularity: Int?,
    val photosCount: Int,
    val amenities: List<Int>,
    val ratingReviewsCount: Int,
    val reviewsCount: Int,
    val rank: Int? = null,
    val price: Double? = null,
    val nearestPoiByCategory: Map<String, Int>
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The nested coordinates are written inline at this position, and the reader calls
        // CoordsDTO.CREATOR at the same position to consume them.
        location.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(latinName)
        parcel.writeInt(locationId)
        parcel.writeInt(distanceToCenter)
        if (distanceToMyLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distanceToMyLocation)
        }
        parcel.writeStringList(photosIds)
        // Stored by name and restored with valueOf, which throws IllegalArgumentException if the
        // reading side has no constant with that name.
        parcel.writeString(propertyType.name)
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        }
        parcel.writeInt(stars)
        if (popularity2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popularity2)
        }
        // Each map is written as its size and then key/value pairs, so {"a"=3, "b"=7} becomes 2,
        // "a", 3, "b", 7.
        parcel.writeInt(poisDistances.size)
        poisDistances.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value)
        }
        parcel.writeInt(districtsIds.size)
        districtsIds.forEach(parcel::writeInt)
        parcel.writeString(chain)
        if (popularity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popularity)
        }
        parcel.writeInt(photosCount)
        parcel.writeInt(amenities.size)
        amenities.forEach(parcel::writeInt)
        parcel.writeInt(ratingReviewsCount)
        parcel.writeInt(reviewsCount)

        // Although rank and price default to null in the constructor, they are always written with
        // a flag so the reader stays aligned.
        if (rank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rank)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }

        parcel.writeInt(nearestPoiByCategory.size)
        nearestPoiByCategory.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelDTO> = Creator()
    }

    class Creator : Parcelable.Creator<HotelDTO> {
        override fun createFromParcel(source: Parcel): HotelDTO = with(source) {
            // Named arguments are evaluated in the order they appear here, so this list must
            // follow the write order even though the names would allow any order.
            HotelDTO(
                id = readInt(),
                location = CoordsDTO.CREATOR.createFromParcel(this),
                name = readString()!!,
                latinName = readString(),
                locationId = readInt(),
                distanceToCenter = readInt(),
                distanceToMyLocation = if (readInt() == 0) null else readInt(),
                photosIds = createStringArrayList()!!,
                propertyType = PropertyType.valueOf(readString()!!),
                rating = if (readInt() == 0) null else readDouble(),
                stars = readInt(),
                popularity2 = if (readInt() == 0) null else readInt(),
                poisDistances = (0 until readInt()).associate {
                    // The count is read once for the range, then each iteration reads one key and
                    // one value; duplicate keys cannot occur because the source was a map.
                    readString()!! to readInt()
                },
                districtsIds = (0 until readInt()).map {
                    readInt()
                },
                chain = readString()!!,
                popularity = if (readInt() == 0) null else readInt(),
                photosCount = readInt(),
                amenities = (0 until readInt()).map {
                    readInt()
                },
                ratingReviewsCount = readInt(),
                reviewsCount = readInt(),
                rank = if (readInt() == 0) null else readInt(),
                price = if (readInt() == 0) null else readDouble(),
                nearestPoiByCategory = (0 until readInt()).associate {
                    readString()!! to readInt()
                },
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<HotelDTO>(size)
    }
}
