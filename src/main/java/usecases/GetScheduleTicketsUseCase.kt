package usecases

import com.welvono.sdk.flights.services.FlightsService
import com.welvono.sdk.flights.services.response.toTicketScheduleResponseDTO
import com.welvono.sdk.internal.domain.flights.TicketScheduleResponseDTO
import com.welvono.sdk.internal.network.utils.toResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** The direct-flight schedule of a ticket from the tickets API at [baseUrl]; [query] is its JSON body. */
internal class GetScheduleTicketsUseCase(private val service: FlightsService) {
    /**
     * [query] is not parsed; it is sent as an application/json body, such as the text
     * buildScheduleQuery makes. [baseUrl] is passed to the service as given.
     */
    suspend operator fun invoke(baseUrl: String, query: String): Result<TicketScheduleResponseDTO> =
        service.ticketSchedule(baseUrl, query.toRequestBody("application/json".toMediaType()))
            .toResult({ body, _ -> body.toTicketScheduleResponseDTO() })
}
