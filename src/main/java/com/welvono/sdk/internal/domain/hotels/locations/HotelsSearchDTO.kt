/*
 * Carries a hotel search result of hotels, cities, airports, pois and locations across a Parcel.
 * writeToParcel emits each list as an Int size followed by its elements. The Creator reads sizes
 * and elements back in identical order and delegates each element to that type's CREATOR. Here
 * locations is a plain list, so no keys are written.
 */
package com.welvono.sdk.internal.domain.hotels.locations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class HotelsSearchDTO(
    val hotels: List<HotelDTO>,
    val cities: List<CityDTO>,
    val airports: List<AirportDTO>,
    val pois: List<PoisDTO>,
    val locations: List<LocationDTO>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The section order hotels, cities, airports, pois, locations is the wire format, and
        // createFromParcel depends on it exactly.
        out.writeInt(hotels.size)
        hotels.forEach { it.writeToParcel(out, flags) }
        out.writeInt(cities.size)
        cities.forEach { it.writeToParcel(out, flags) }
        out.writeInt(airports.size)
        airports.forEach { it.writeToParcel(out, flags) }
        out.writeInt(pois.size)
        pois.forEach { it.writeToParcel(out, flags) }
        out.writeInt(locations.size)
        locations.forEach { it.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<HotelsSearchDTO> {
        override fun createFromParcel(parcel: Parcel): HotelsSearchDTO {
            // A size of 3 makes repeat call HotelDTO.CREATOR three times, each call consuming one
            // hotel's fields, before the cities size is read.
            val hotelsSize = parcel.readInt()
            val hotels = mutableListOf<HotelDTO>().apply {
                repeat(hotelsSize) {
                    this.add(HotelDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val citiesSize = parcel.readInt()
            val cities = mutableListOf<CityDTO>().apply {
                repeat(citiesSize) {
                    this.add(CityDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val airportsSize = parcel.readInt()
            val airports = mutableListOf<AirportDTO>().apply {
                repeat(airportsSize) {
                    this.add(AirportDTO.CREATOR.createFromParcel(parcel))
                }
            }
            val poisSize = parcel.readInt()
            val pois = mutableListOf<PoisDTO>().apply {
                repeat(poisSize) {
                    this.add(PoisDTO.CREATOR.createFromParcel(parcel))
                }
            }
            // The locations count is read last, so it is valid only if every earlier element
            // reader consumed exactly what its writer produced.
            val locationsSize = parcel.readInt()
            val locations = mutableListOf<LocationDTO>().apply {
                repeat(locationsSize) {
                    this.add(LocationDTO.CREATOR.createFromParcel(parcel))
                }
            }
            return HotelsSearchDTO(
                hotels = hotels,
                cities = cities,
                airports = airports,
                pois = pois,
                locations = locations,
            )
        }

        /**
         * The array's slots start as null, matching the nullable element type that
         * Parcelable.Creator requires here.
         */
        override fun newArray(size: Int): Array<HotelsSearchDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelsSearchDTO> = Creator()
    }
}
