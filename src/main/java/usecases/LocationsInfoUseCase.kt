package usecases

import com.welvono.sdk.internal.di.LocaleFlow
import com.welvono.sdk.internal.domain.hotels.locations.HotelsSearchDTO
import com.welvono.sdk.internal.domain.hotels.locations.LocationIDDTO
import com.welvono.sdk.internal.network.utils.toResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import services.LocationSearchService

/** The locations nearest to a point. */
internal interface LocationsInfoUseCase {
    suspend fun getLocationsInfo(lat: Double, lon: Double): Result<List<LocationIDDTO>>
}

/** Cities and hotels whose names match the text, in the app's language. */
internal class SearchLocationsUseCase @Inject constructor(
    private val service: LocationSearchService,
    @LocaleFlow private val locale: MutableStateFlow<String>,
) {
    /**
     * The language is read at each call, so a locale change applies to the next search. The text
     * is sent as typed.
     */
    suspend operator fun invoke(text: String): Result<HotelsSearchDTO> =
        service.search(text, locale.value).toResult({ body, _ -> body })
}
