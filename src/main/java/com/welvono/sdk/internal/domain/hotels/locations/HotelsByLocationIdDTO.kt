/*
 * Packs a location lookup result into a Parcel and rebuilds it: a map of locations plus lists of
 * pois, districts, hotels and amenities. Each collection is written as an Int count followed by
 * that many elements, and each element writes itself through its own writeToParcel. Map entries
 * also add an Int key before each value. createFromParcel reads the five sections back in the same
 * order, so writer and reader must change together or every later section is misread.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class HotelsByLocationIdDTO(
    val locations: Map<Int, LocationDTO>,
    val pois: List<PoisDTO>,
    val districts: List<DistrictDTO>,
    val hotels: List<HotelDTO>,
    val hotelsAmenities: List<HotelsAmenitiesDTO>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the reader knows how many key/value pairs follow, and an empty
        // map writes just 0.
        out.writeInt(locations.size)
        locations.forEach { (key, value) ->
            out.writeInt(key)
            // The value is written inline with no type marker, so the reader must decode it with
            // LocationDTO.CREATOR directly.
            value.writeToParcel(out, flags)
        }
        out.writeInt(pois.size)
        pois.forEach { it.writeToParcel(out, flags) }
        out.writeInt(districts.size)
        districts.forEach { it.writeToParcel(out, flags) }
        out.writeInt(hotels.size)
        hotels.forEach { it.writeToParcel(out, flags) }
        out.writeInt(hotelsAmenities.size)
        hotelsAmenities.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<HotelsByLocationIdDTO> {
        override fun createFromParcel(parcel: Parcel): HotelsByLocationIdDTO {
            val locationSize = parcel.readInt()
            // mutableMapOf keeps insertion order, so the rebuilt map iterates in the order the
            // entries were read.
            val locations = mutableMapOf<Int, LocationDTO>()
            repeat(locationSize) {
                val key = parcel.readInt()
                // This consumes exactly what the value's writeToParcel produced, leaving the
                // parcel at the next key or at the pois count.
                val value = LocationDTO.CREATOR.createFromParcel(parcel)
                locations[key] = value
            }
            // With 2 locations the parcel holds 2, key, location, key, location, and then this
            // count. A pois count of 0 yields an empty list, and the districts count follows
            // immediately.
            val poisSize = parcel.readInt()
            val pois = mutableListOf<PoisDTO>().apply {
                repeat(poisSize) {
                    this.add(PoisDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val districtsSize = parcel.readInt()
            val districts = mutableListOf<DistrictDTO>().apply {
                repeat(districtsSize) {
                    this.add(DistrictDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val hotelsSize = parcel.readInt()
            val hotels = mutableListOf<HotelDTO>().apply {
                repeat(hotelsSize) {
                    this.add(HotelDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val hotelsAmenitiesSize = parcel.readInt()
            val hotelsAmenities = mutableListOf<HotelsAmenitiesDTO>().apply {
                repeat(hotelsAmenitiesSize) {
                    this.add(HotelsAmenitiesDTO.CREATOR.createFromParcel(parcel))
                }
            }
            // The lists passed here are the mutable ones built above, exposed only through
            // read-only List types.
            return HotelsByLocationIdDTO(
                locations = locations,
                pois = pois,
                districts = districts,
                hotels = hotels,
                hotelsAmenities = hotelsAmenities
            )
        }

        override fun newArray(size: Int): Array<HotelsByLocationIdDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelsByLocationIdDTO> = Creator()
    }
}
