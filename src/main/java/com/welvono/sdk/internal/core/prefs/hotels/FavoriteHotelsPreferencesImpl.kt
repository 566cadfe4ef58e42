/*
 * Keeps a list of HotelSearchRequirements as one JSON string under "favorite_hotels" and mirrors
 * it in a StateFlow. Each write goes to prefs first and then to the flow. The flow starts from
 * what was stored when the object was created.
 */
package com.welvono.sdk.internal.core.prefs.hotels

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welvono.sdk.internal.domain.hotels.HotelSearchRequirements
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class FavoriteHotelsPreferencesImpl(
    private val favoriteHotelsPrefs: SharedPreferences,
    private val gson: Gson,
) : HotelSearchPreferences {

    override fun getHotelSearchRequirements(): List<HotelSearchRequirements> =
        favoriteHotelsPrefs.getString(favoriteHotelsKey, null)?.let {
            gson.fromJson<List<HotelSearchRequirements>>(it, object : TypeToken<List<HotelSearchRequirements>>() {}.type)!!
        } ?: emptyList()

    override fun setHotelSearchRequirements(value: List<HotelSearchRequirements>) {
        // apply() persists in the background, but the in-memory prefs already hold the new string,
        // so an immediate getHotelSearchRequirements sees it.
        favoriteHotelsPrefs.edit().putString(favoriteHotelsKey, gson.toJson(value)).apply()
        hotelSearchRequirementsFlow_.value = value
    }

    /**
     * Initialised during construction from the stored list. This works because favoriteHotelsPrefs
     * and gson are constructor properties that are set before it.
     */
    private val hotelSearchRequirementsFlow_ = MutableStateFlow(getHotelSearchRequirements())

    override val hotelSearchRequirementsFlow get() = hotelSearchRequirementsFlow_.asStateFlow()

    private companion object {
        const val favoriteHotelsKey = "favorite_hotels"
    }
}
