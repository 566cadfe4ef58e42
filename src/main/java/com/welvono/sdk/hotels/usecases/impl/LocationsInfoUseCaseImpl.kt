package com.welvono.sdk.hotels.usecases.impl

import com.welvono.sdk.internal.di.LocaleFlow
import com.welvono.sdk.internal.domain.hotels.locations.LocationIDDTO
import com.welvono.sdk.internal.network.utils.toResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import mappers.locationIds
import services.LocationInfoService
import usecases.LocationsInfoUseCase

/**
 * Implementación del caso de uso para obtener información de ubicaciones.
 */
internal class LocationsInfoUseCaseImpl @Inject constructor(
    private val locationInfoService: LocationInfoService,
    @LocaleFlow private val localeFlow: MutableStateFlow<String>
) : LocationsInfoUseCase {

    /**
     * Obtiene información de ubicaciones basada en coordenadas.
     * @param lat Latitud.
     * @param lon Longitud.
     * @return Lista de LocationIDDTO envuelta en Result.
     */
    override suspend fun getLocationsInfo(lat: Double, lon: Double): Result<List<LocationIDDTO>> {
        // The language is read from the locale flow's current value at call time, so a later
        // locale change does not affect a request already sent.
        val networkResult = locationInfoService.getLocationInfo(
            language = localeFlow.value,
            lat = lat,
            lon = lon
        )

        // Only the response body is mapped through locationIds; the second lambda argument is ignored.
        return networkResult.toResult(transform = { response, _ -> response.locationIds })
    }
}
