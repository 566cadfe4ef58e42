package usecases

import com.welvono.sdk.flights.services.FlightsService
import com.welvono.sdk.internal.domain.flights.AirportDTO
import com.welvono.sdk.internal.network.utils.toResult
import kotlinx.coroutines.flow.StateFlow

/**
 * Cities and airports whose code or name matches the text, in the app's language.
 */
internal class SearchAirportsUseCase(
    private val service: FlightsService,
    private val locale: StateFlow<String>,
) {
    /**
     * The same call as [invoke], for callers that use the name.
     */
    suspend fun search(text: String): Result<List<AirportDTO>> = invoke(text)

    /**
     * The locale is read at each call.
     */
    suspend operator fun invoke(text: String): Result<List<AirportDTO>> =
        service.searchPlaces(text, locale.value).toResult({ body, _ -> body })
}
