package location

import com.welvono.sdk.internal.domain.hotels.locations.HotelsByLocationIdDTO

/** The locations data (points of interest, districts) of the place searched last. */
internal object LocationDataHolder {

    /**
     * Shared across the process. Each [setHotels] replaces it rather than merging, and null clears
     * it.
     */
    private var hotels: HotelsByLocationIdDTO? = null

    fun getHotels(): HotelsByLocationIdDTO? = hotels

    fun setHotels(data: HotelsByLocationIdDTO?) {
        hotels = data
    }
}
