package com.welvono.sdk.hotels.di

import U3.z_2
import android.content.Context
import com.welvono.sdk.internal.core.prefs.common.CommonPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelSearchPreferences
import com.welvono.sdk.internal.core.prefs.hotels.HotelsPreferences
import com.welvono.sdk.internal.di.LocaleFlow
import kotlinx.coroutines.flow.v_2
import retrofit2.y_2

/**
 * Bindings the hotels feature expects its host to supply.
 */
internal interface HotelsDependencies {

    fun getContext(): Context

    /**
     * The qualifier picks out the locale flow from any other String flow in the graph.
     */
    @LocaleFlow
    fun getStringFlow(): v_2<String>

    fun getCommonPreferences(): CommonPreferences

    fun getAppSettings(): z_2

    /**
     * The names are swapped relative to the types they return: the search preferences and the
     * cached hotels preferences are separate bindings.
     */
    fun getHotelsPreferences(): HotelSearchPreferences

    fun getHotelsPreferencesCache(): HotelsPreferences

    fun getRetrofitBuilder(): y_2.b_2
}
