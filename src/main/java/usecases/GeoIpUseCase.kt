package usecases

import com.welvono.sdk.flights.services.FlightsService
import com.welvono.sdk.internal.domain.flights.GeoIPDTO
import com.welvono.sdk.internal.network.utils.toResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The city nearest to the device by its IP address, or null when it cannot be told.
 */
internal class GeoIpUseCase(
    private val service: FlightsService,
    private val locale: StateFlow<String>,
) {
    /**
     * Any failure, whether an HTTP error or an exception, becomes null. The locale is read at call
     * time.
     */
    suspend operator fun invoke(): GeoIPDTO? =
        service.whereAmI(locale.value).toResult({ body, _ -> body }).getOrNull()
}
