package usecases

import com.welvono.sdk.flights.services.FlightsService
import com.welvono.sdk.internal.domain.flights.SearchAffiliateRequestDTO
import com.welvono.sdk.internal.domain.flights.SearchAffiliateResponseDTO
import com.welvono.sdk.internal.network.utils.toResult

/** Starts a ticket search: its id and where its results are polled. */
internal class SearchTicketsUseCase(private val service: FlightsService) {
    /**
     * Only starts the search. The results come from polling, as [SearchResultsUseCase] does.
     */
    suspend operator fun invoke(request: SearchAffiliateRequestDTO): Result<SearchAffiliateResponseDTO> =
        service.startSearch(request).toResult({ body, _ -> body })
}
