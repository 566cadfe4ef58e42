/*
 * Carries one chunk of flight search results and moves it through an Android Parcel and back.
 * writeToParcel emits the fields in a fixed sequence, and CREATOR.createFromParcel reads them back
 * in exactly that sequence, so a change to one must be mirrored in the other or every later field
 * is misread. Lists and maps are written as a count followed by their elements. Map entries are
 * written as a key string followed by the value, and the nullable meta is preceded by a presence
 * flag. Nested DTOs write and read themselves through their own writeToParcel and CREATOR.
 */
package com.welvono.sdk.internal.domain.flights

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
internal data class SearchResultsResponseDTO(
    val isOver: Boolean,
    val chunkId: String,
    val lastUpdateTimestamp: Long,
    val tickets: List<TicketsDTO>,
    val flightLegs: List<SearchResultsFlightLegsDTO>,
    val airlines: Map<String, AirlineDTO>,
    val places: PlacesDTO,
    val agents: Map<String, AgentsDTO>,
    val alliances: Map<String, AlliancesDTO>,
    val searchParams: SearchParamsDTO,
    val filterBoundaries: FilterBoundariesDTO,
    val meta: MetaDTO?,
    val order: String,
    val directFlights: List<DirectFlightsDTO>,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isOver) 1 else 0)
        parcel.writeString(chunkId)
        parcel.writeLong(lastUpdateTimestamp)
        // The size goes first so the reader knows how many elements to read with repeat; for
        // example, three tickets write 3 followed by three ticket records.
        parcel.writeInt(tickets.size)
        tickets.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(flightLegs.size)
        flightLegs.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(airlines.size)
        // Each entry is written as its key followed by the value's own parcel data, in the map's
        // iteration order.
        airlines.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        places.writeToParcel(parcel, flags)
        parcel.writeInt(agents.size)
        agents.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        parcel.writeInt(alliances.size)
        alliances.forEach { (key, value) ->
            parcel.writeString(key)
            value.writeToParcel(parcel, flags)
        }
        searchParams.writeToParcel(parcel, flags)
        filterBoundaries.writeToParcel(parcel, flags)
        // Presence flag for the nullable meta: 0 means nothing else follows for it, and 1 means
        // MetaDTO data follows.
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        parcel.writeString(order)
        parcel.writeInt(directFlights.size)
        directFlights.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultsResponseDTO> {
            override fun createFromParcel(parcel: Parcel): SearchResultsResponseDTO {
                val isOver = parcel.readInt() != 0
                // The non-null assertion throws if the parcel holds a null string at this
                // position.
                val chunkId = parcel.readString()!!
                val lastUpdateTimestamp = parcel.readLong()
                val tickets = mutableListOf<TicketsDTO>().apply {
                    repeat(parcel.readInt()) { add(TicketsDTO.CREATOR.createFromParcel(parcel)) }
                }
                val flightLegs = mutableListOf<SearchResultsFlightLegsDTO>().apply {
                    repeat(parcel.readInt()) { add(SearchResultsFlightLegsDTO.CREATOR.createFromParcel(parcel)) }
                }
                // LinkedHashMap keeps the entries in the order they were written, so the rebuilt
                // map iterates in the order the writer used.
                val airlines = LinkedHashMap<String, AirlineDTO>().apply {
                    repeat(parcel.readInt()) {
                        // A null key becomes an empty string, so two such entries collide and the
                        // later one overwrites the earlier.
                        val key = parcel.readString() ?: ""
                        val value = AirlineDTO.CREATOR.createFromParcel(parcel)
                        put(key, value)
                    }
                }
                val places = PlacesDTO.CREATOR.createFromParcel(parcel)
                val agents = LinkedHashMap<String, AgentsDTO>().apply {
                    repeat(parcel.readInt()) {
                        val key = parcel.readString() ?: ""
                        val value = AgentsDTO.CREATOR.createFromParcel(parcel)
                        put(key, value)
                    }
                }
                val alliances = LinkedHashMap<String, AlliancesDTO>().apply {
                    repeat(parcel.readInt()) {
                        val key = parcel.readString() ?: ""
                        val value = AlliancesDTO.CREATOR.createFromParcel(parcel)
                        put(key, value)
                    }
                }
                val searchParams = SearchParamsDTO.CREATOR.createFromParcel(parcel)
                val filterBoundaries = FilterBoundariesDTO.CREATOR.createFromParcel(parcel)
                // This reads the flag written by writeToParcel: 0 gives null, and any other value
                // means MetaDTO data follows.
                val meta = if (parcel.readInt() == 0) null else MetaDTO.CREATOR.createFromParcel(parcel)
                val order = parcel.readString()!!
                val directFlights = mutableListOf<DirectFlightsDTO>().apply {
                    repeat(parcel.readInt()) { add(DirectFlightsDTO.CREATOR.createFromParcel(parcel)) }
                }
                return SearchResultsResponseDTO(
                    isOver = isOver,
                    chunkId = chunkId,
                    lastUpdateTimestamp = lastUpdateTimestamp,
                    tickets = tickets,
                    flightLegs = flightLegs,
                    airlines = airlines,
                    places = places,
                    agents = agents,
                    alliances = alliances,
                    searchParams = searchParams,
                    filterBoundaries = filterBoundaries,
                    meta = meta,
                    order = order,
                    directFlights = directFlights
                )
            }

            // Required by Parcelable.Creator, this returns an array of the given size holding only
            // nulls.
            override fun newArray(size: Int): Array<SearchResultsResponseDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
